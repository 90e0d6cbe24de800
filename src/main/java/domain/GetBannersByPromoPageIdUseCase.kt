/*
 * Fetches one promo page's banners through the repository, using the schedulers given to
 * BaseUseCase; buildSingle passes the page id straight to getPromoPage.
 */
package domain

import app.repository2.PromoRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.Banners
import usecase.BaseUseCase

/** The banners of one promo page, by the page id. */
class GetBannersByPromoPageIdUseCase(
    private val promoRepository: PromoRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<List<Banners.Banner>, Int>(executionScheduler, postExecutionScheduler) {
    override fun buildSingle(params: Int): Single<List<Banners.Banner>> = promoRepository.getPromoPage(params)
}
