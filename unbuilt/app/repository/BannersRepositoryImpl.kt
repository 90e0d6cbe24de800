package app.repository

import Pa.u_2
import app.api.InfoApi
import app.repository2.PromoRepository
import entity.PromoPage
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import mapping.BannerMapper
import model.Banners
import ru.obterel.android.data.cache.AppCache
import wa.b_2

class BannersRepositoryImpl(
    private val infoRemoteDataSource: InfoApi,
    private val mapper: BannerMapper,
    private val cache: AppCache,
) : PromoRepository {

    private val bannersSubject: b_2<Banners> = b_2.d()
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
     * A null banner list is replaced with u_2.m(), so mapBannerList never receives null.
     */
    private object PromoListExtractor : Function<PromoPage, List<PromoPage.BannerEntity>> {
        override fun apply(t: PromoPage): List<PromoPage.BannerEntity> =
            t.banners()
                ?: u_2.m()
    }
}
