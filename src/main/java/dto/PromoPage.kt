/*
 * Promo page banners; type, targetId and targetSubId default to null, so Kotlin callers may leave
 * them out.
 */
package dto

data class PromoPage(val banners: List<BannerEntity>?) {
    /** [type] says where a tap leads: page (its url), category (targetId), product (targetSubId in category targetId), bonus_card. */
    data class BannerEntity(
        val id: Int, val image: String?, val title: String?, val url: String?,
        val type: String? = null, val targetId: Int? = null, val targetSubId: Int? = null,
    )
}
