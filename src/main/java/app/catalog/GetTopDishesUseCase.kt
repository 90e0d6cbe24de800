package app.catalog

import app.repository2.MenuRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.CatalogItem

/** The user's top dishes; isFromRemote asks the server instead of the stored list. */
class GetTopDishesUseCase(
    private val menuRepository: MenuRepository,
    private val executionScheduler: Scheduler
) {
    fun execute(isFromRemote: Boolean): Single<List<CatalogItem>> =
        menuRepository.getDishes(isFromRemote).subscribeOn(executionScheduler)
}
