package app.catalog

import app.repository2.MenuRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import model.CatalogCategory
import model.CatalogFilter

/** The catalog categories with the chosen sort and the selected tag of each category, as they change. */
class SortedCatalogSubject(
    private val menuRepository: MenuRepository,
    private val scheduler: Scheduler
) {
    fun observe(): Observable<Triple<List<CatalogCategory>, CatalogFilter, Map<Int, Int>>> =
        Observable.combineLatest(
            menuRepository.observeMenu(),
            menuRepository.observeSort(),
            menuRepository.observeTagCounts()
        ) { categories, sort, tags -> Triple(categories, sort, tags) }
            .subscribeOn(scheduler)
}
