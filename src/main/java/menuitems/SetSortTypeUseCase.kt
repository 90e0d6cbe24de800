/*
 * Passes a chosen catalog sort to the repository, using the schedulers given to the base use case.
 */
package menuitems

import app.repository2.MenuRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.CatalogFilter
import usecase.BaseUseCase

/** Applies a sort to the catalog; the result tells whether it was applied. */
class SetSortTypeUseCase(
    private val repository: MenuRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<Boolean, CatalogFilter>(executionScheduler, postExecutionScheduler) {

    /**
     * The Boolean comes straight from repository.setSortType; nothing is checked or changed here.
     */
    override fun buildSingle(params: CatalogFilter): Single<Boolean> = repository.setSortType(params)
}
