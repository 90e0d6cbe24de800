/*
 * Loads the catalog's sort options together with the current sort as one Single.
 */
package menuitems

import app.repository2.MenuRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.CatalogFilter
import usecase.BaseUseCase

/** The catalog's sort options and the one in use. */
class GetSortTypesUseCase(
    private val repository: MenuRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<Pair<List<CatalogFilter>, CatalogFilter>, Void?>(executionScheduler, postExecutionScheduler) {

    /**
     * zip waits for both repository Singles and pairs the list with the current filter. If either
     * one fails, the result fails. params is ignored.
     */
    override fun buildSingle(params: Void?): Single<Pair<List<CatalogFilter>, CatalogFilter>> =
        Single.zip(repository.getCategories(), repository.getSortType(), ::Pair)
}
