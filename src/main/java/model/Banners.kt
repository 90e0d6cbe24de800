/*
 * Lists banners, each with an image, title, url and optional type and target ids.
 */
package model

data class Banners(val banners: List<Banner>) {
    data class Banner(
        val id: Int, val image: String?, val title: String?, val url: String?,
        val type: String? = null, val targetId: Int? = null, val targetSubId: Int? = null,
    )
}
