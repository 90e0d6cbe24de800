/*
 * Fetches the user's top dishes through the menu repository.
 */
package app.catalog

import app.repository2.MenuRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import model.CatalogItem

/** The user's top dishes: from the server (and stored), or the stored ones. */
class GetTopDishesUseCase(
    private val menuRepository: MenuRepository,
    private val scheduler: Scheduler
) {
    /**
     * Passes isFromRemote through unchanged and subscribes on the given scheduler; the thread
     * results are observed on is left to the caller.
     */
    fun getTopDishes(isFromRemote: Boolean): Single<List<CatalogItem>> =
        menuRepository.getDishes(isFromRemote).subscribeOn(scheduler)
}
