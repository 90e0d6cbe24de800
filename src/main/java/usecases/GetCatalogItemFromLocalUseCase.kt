/*
 * Runs the menu repository's getDishDetails for the item id as a BaseUseCase. The remote
 * counterpart calls getDish instead, with the same id and schedulers.
 */
package usecases

import app.repository2.MenuRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.CatalogItem
import usecase.BaseUseCase

/** One catalog item by its id, read from the stored catalog. */
class GetCatalogItemFromLocalUseCase(
    private val repository: MenuRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<CatalogItem, Int>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: Int): Single<CatalogItem> = repository.getDishDetails(params)
}
