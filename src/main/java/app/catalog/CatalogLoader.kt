/*
 * Wraps the repository's saveTopDishes call, given an empty list, in a Completable that subscribes
 * on the injected scheduler.
 */
package app.catalog

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import app.repository2.MenuRepository

class CatalogLoader(
    private val catalogRepository: MenuRepository,
    private val executionScheduler: Scheduler
) {

    fun loadCatalog(): Completable =
        catalogRepository.saveTopDishes(listOf())
            .subscribeOn(executionScheduler)

}
