/*
 * BaseUseCase that reloads the dishes; the base class places it on the given schedulers.
 */
package catalog

import app.repository2.MenuRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

/** Reloads the dishes from the backend, e.g. after items went out of stock. */
class UpdateCatalogUseCase(
    private val menuRepository: MenuRepository,
    executionScheduler: Scheduler, postExecutionScheduler: Scheduler
) : BaseUseCase<Boolean, Void?>(executionScheduler, postExecutionScheduler) {

    /**
     * The dishes themselves are dropped: success always emits true, and a failure arrives as an
     * error.
     */
    override fun buildSingle(params: Void?): Single<Boolean> = menuRepository.getDishes(true).map { true }
}
