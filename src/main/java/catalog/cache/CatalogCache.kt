/*
 * Holds one catalog in memory, keyed by delivery type and department key. saveCatalog replaces the
 * catalog, recomputes the adult-only item ids and pushes the categories to observers. Top dishes
 * are stored separately and are not touched by saveCatalog.
 */
package catalog.cache

import model.CatalogCategory
import model.CatalogItem
import delivery.Delivery.DeliveryType
import io.reactivex.rxjava3.core.Single
import app.rx.Observable2
import io.reactivex.rxjava3.subjects.BehaviorSubject

class CatalogCache : CatalogStore {

    /**
     * Only one catalog is kept, so saving for another department drops the previous one.
     */
    private var cached: CachedCatalog? = null
    private var topDishes: List<CatalogItem> = listOf()

    // Ids of the marked items of the last saved catalog
    private var itemIds: Set<Int> = setOf()

    /**
     * As a BehaviorSubject, it replays the last saved categories to new subscribers and emits
     * nothing before the first save.
     */
    private val categoriesSubject: Observable2<List<CatalogCategory>> = BehaviorSubject.create()

    /**
     * The lookup runs on subscription and scans every category. It errors both when nothing is
     * cached and when no item has the id.
     */
    override fun getItem(itemId: Int): Single<CatalogItem> {
        return Single.create { emitter ->
            val item = cached?.cacheCategory
                ?.flatMap { category -> category.products }
                ?.find { item -> item.id == itemId }
            if (item != null) {
                emitter.onSuccess(item)
            } else {
                emitter.onError(Throwable("CatalogItem not found"))
            }
        }
    }

    override fun getCategories(
        deliveryType: DeliveryType,
        departmentKey: String
    ): Single<List<CatalogCategory>> {
        // A key mismatch or an empty cache yields an empty list, not an error.
        return Single.fromCallable {
            cached?.let { catalog ->
                if (catalog.deliveryType == deliveryType &&
                    catalog.departmentKey == departmentKey
                ) {
                    return@fromCallable catalog.cacheCategory
                }
            }
            return@fromCallable listOf<CatalogCategory>()
        }
    }

    override fun observeCategories(): Observable2<List<CatalogCategory>> {
        return categoriesSubject
    }

    override fun getItemIds(): Single<Set<Int>> {
        // Single.just captures the set at call time, so a save made after this call is not seen by
        // its subscribers.
        return Single.just(itemIds)
    }

    override fun getTopDishes(): Single<List<CatalogItem>> {
        return Single.just(topDishes)
    }

    override fun setTopDishes(topDishes: List<CatalogItem>) {
        this.topDishes = topDishes
    }

    override fun saveCatalog(
        deliveryType: DeliveryType,
        departmentKey: String,
        catalogWithTags: List<CatalogCategory>
    ): Single<Boolean> {
        // Nothing is stored until the returned Single is subscribed. The ids are updated before
        // the subject emits, so an observer reacting to the new categories already gets the
        // matching ids.
        return Single.fromCallable {
            cached = CachedCatalog(deliveryType, departmentKey, catalogWithTags)
            itemIds = catalogWithTags
                .flatMap { category -> category.products }
                .filter { item -> item.isAdultOnly }
                .map { item -> item.id }
                .toSet()
            categoriesSubject.onNext(catalogWithTags)
            true
        }
    }

    /**
     * Ties the cached categories to the delivery type and department key that getCategories must
     * match.
     */
    private inner class CachedCatalog(
        val deliveryType: DeliveryType,
        val departmentKey: String,
        val cacheCategory: List<CatalogCategory>
    )
}
