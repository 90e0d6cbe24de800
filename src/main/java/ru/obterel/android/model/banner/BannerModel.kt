/*
 * Holds one story banner; everything past type is optional and defaults to null.
 */
package ru.obterel.android.model.banner

/** One story banner as the stories screen shows it; type tells where a tap on it leads. */
data class BannerModel(
    val id: Int,
    val imageUrl: String?,
    val link: String?,
    val type: Type,
    val targetId: Int? = null,
    val targetSubId: Int? = null,
    val backgroundColor: String? = null,
    val scaleType: String? = null
) {
    /**
     * Five kinds; a when over Type must cover all of them, UNDEFINED included, to be exhaustive.
     */
    enum class Type { UNDEFINED, PAGE, CATEGORY, PRODUCT, BONUS_CARD }
}
