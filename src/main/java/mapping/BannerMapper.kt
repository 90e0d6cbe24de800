package mapping

import dto.PromoPage
import model.Banners

class BannerMapper {
    fun mapBanners(page: PromoPage): Banners = Banners(mapBannerList(page.banners.orEmpty()))

    fun mapBannerList(banners: List<PromoPage.BannerEntity>): List<Banners.Banner> =
        banners.map { Banners.Banner(it.id, it.image, it.title, it.url) }
}
