/*
 * Joins the menu, the chosen sort, the per-category tag map and the adult flag into one stream,
 * and sorts every category's products on each emission. Nothing is emitted until all four sources
 * have emitted at least once. After that, any change recomputes the whole result.
 */
package app.catalog

import adult.AdultAcceptanceSubject
import app.repository2.MenuRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import model.CatalogCategory
import model.CatalogFilter
import model.CatalogFilter.SortDirection
import model.CatalogFilter.SortField
import model.CatalogItem

/**
 * The catalog categories, each one's products in the chosen sort, with the selected tag of each
 * category, as they change; again when the user confirms being of age, so adult products unlock.
 */
class SortedCatalogSubject(
    private val menuRepository: MenuRepository,
    private val scheduler: Scheduler,
    private val adultAcceptanceSubject: AdultAcceptanceSubject
) {
    /**
     * The adult flag's value is ignored; its changes only force a fresh emission.
     */
    fun observe(): Observable<Triple<List<CatalogCategory>, CatalogFilter, Map<Int, Int>>> =
        Observable.combineLatest(
            menuRepository.observeMenu(),
            menuRepository.observeSort(),
            menuRepository.observeTagCounts(),
            adultAcceptanceSubject.observe()
        ) { categories, sort, tags, _ -> Triple(categories.map { it.copy(products = sorted(it.products, sort)) }, sort, tags) }
            .subscribeOn(scheduler)

    /** The default keeps the catalog's order; the top is the server's position (1 the first), the price the one paid. */
    private fun sorted(products: List<CatalogItem>, sort: CatalogFilter): List<CatalogItem> {
        val order: Comparator<CatalogItem> = when (sort.field) {
            SortField.DEFAULT -> return products
            // Keyed on minus the position. Ascending order puts position 5 before 1, with
            // unpositioned items first; DESC gives 1, then 5, then the unpositioned items.
            SortField.TOP -> compareBy { it.position?.let { position -> -position } ?: Int.MIN_VALUE }
            // Falls back to the full price when there is no discount price.
            SortField.PRICE -> compareBy { it.discountPrice ?: it.price }
            // Unrated products sort as 0.0.
            SortField.RATING -> compareBy { it.rating ?: 0.0 }
        }
        // sortedWith is stable, so ties keep catalog order; DESC reverses the whole comparator,
        // not only the key.
        return products.sortedWith(if (sort.direction == SortDirection.DESC) order.reversed() else order)
    }
}
