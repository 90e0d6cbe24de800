package dto

data class PromoPage(val banners: List<BannerEntity>?) {
    data class BannerEntity(val id: Int, val image: String?, val title: String?, val url: String?)
}
