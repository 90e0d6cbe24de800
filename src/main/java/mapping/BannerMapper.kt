/*
 * Turns the promo page into banner lists and then into view models that carry a tap type.
 */
package mapping

import dto.PromoPage
import model.Banners
import ru.obterel.android.model.banner.BannerModel

class BannerMapper {
    /**
     * A null banner list gives empty Banners.
     */
    fun mapBanners(page: PromoPage): Banners = Banners(mapBannerList(page.banners.orEmpty()))

    fun mapBannerList(banners: List<PromoPage.BannerEntity>): List<Banners.Banner> =
        banners.map { Banners.Banner(it.id, it.image, it.title, it.url, it.type, it.targetId, it.targetSubId) }

    /** The banner's type (by name) says where a tap leads, with its targets; an unknown one leads nowhere. */
    fun map(banners: List<Banners.Banner>): List<BannerModel> = banners.map {
        val type = BannerModel.Type.entries.firstOrNull { t -> t.name.equals(it.type, ignoreCase = true) } ?: BannerModel.Type.UNDEFINED
        // The banner title is not carried into BannerModel.
        BannerModel(it.id, it.image, it.url, type, it.targetId, it.targetSubId)
    }
}
