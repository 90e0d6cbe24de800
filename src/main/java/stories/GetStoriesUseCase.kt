/*
 * Loads story banners: the home promo banners when no page id is given, or the banners of one
 * promo page otherwise.
 */
package stories

import app.repository2.PromoRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.Banners
import usecase.BaseUseCase

/** The stories of the home screen: the promo banners, or the banners of one promo page. */
class GetStoriesUseCase(
    private val promoRepository: PromoRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<Banners, Int?>(executionScheduler, postExecutionScheduler) {

    /**
     * A page result is wrapped in Banners, so both branches return the same type.
     */
    override fun buildSingle(params: Int?): Single<Banners> =
        if (params == null) promoRepository.getPromoBanner() else promoRepository.getPromoPage(params).map { Banners(it) }

    /** The same stories as an unscheduled Single. */
    fun getStories(pageId: Int?): Single<Banners> = buildSingle(pageId)
}
