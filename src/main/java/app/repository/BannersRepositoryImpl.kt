/*
 * Fetches promotional banners from the remote info API and maps them into Banners models through
 * BannerMapper. getPromoBanner sends the screen width and height read from the app cache, and on
 * success keeps the result in memory and emits it on a PublishSubject. getPromoPage loads one
 * promo page by id, turns a missing banner list into an empty one, then maps that list.
 */
package app.repository

import app.api.InfoApi
import app.repository2.PromoRepository
import dto.PromoPage
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import mapping.BannerMapper
import model.Banners
import ru.obterel.android.data.cache.AppCache
import io.reactivex.rxjava3.subjects.PublishSubject

class BannersRepositoryImpl(
    private val infoRemoteDataSource: InfoApi,
    private val mapper: BannerMapper,
    private val cache: AppCache,
) : PromoRepository {

    /**
     * A PublishSubject delivers a value only to subscribers present when it is emitted; later
     * subscribers do not get earlier banners.
     */
    private val bannersSubject: PublishSubject<Banners> = PublishSubject.create()
    private var cachedBanners: Banners? = null


    override fun getPromoBanner(): Single<Banners> {
        return infoRemoteDataSource.getBanners(cache.getScreenWidth(), cache.getScreenHeight())
            .map(mapper::mapBanners)
            .doOnSuccess {
                cachedBanners = it
                bannersSubject.onNext(it)
            }
    }

    override fun getPromoPage(id: Int): Single<List<Banners.Banner>> {
        return infoRemoteDataSource.getPromoPage(id)
            .map(PromoListExtractor)
            .map(mapper::mapBannerList)
    }

    /**
     * A null banner list is replaced with an empty list, so mapBannerList never receives null.
     */
    private object PromoListExtractor : Function<PromoPage, List<PromoPage.BannerEntity>> {
        override fun apply(t: PromoPage): List<PromoPage.BannerEntity> =
            t.banners
                ?: emptyList()
    }
}
