package mapping

import dto.PromoPage
import model.Banners
import ru.obterel.android.model.banner.BannerModel

class BannerMapper {
    fun mapBanners(page: PromoPage): Banners = Banners(mapBannerList(page.banners.orEmpty()))

    fun mapBannerList(banners: List<PromoPage.BannerEntity>): List<Banners.Banner> =
        banners.map { Banners.Banner(it.id, it.image, it.title, it.url) }

    /** A banner with a link opens that page; one without leads nowhere. */
    fun map(banners: List<Banners.Banner>): List<BannerModel> =
        banners.map { BannerModel(it.id, it.image, it.url, if (it.url.isNullOrBlank()) BannerModel.Type.UNDEFINED else BannerModel.Type.PAGE) }
}
