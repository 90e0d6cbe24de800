/*
 * Contract for catalog storage. Callers save categories per delivery type and department, then
 * read items, categories, derived item ids and top dishes as RxJava Singles, or subscribe to
 * category updates. Top dishes are set separately from the catalog.
 */
package catalog.cache

import model.CatalogCategory
import model.CatalogItem
import delivery.Delivery.DeliveryType
import io.reactivex.rxjava3.core.Single
import app.rx.Observable2

interface CatalogStore {
    fun getItem(itemId: Int): Single<CatalogItem>

    fun getCategories(
        deliveryType: DeliveryType,
        departmentKey: String
    ): Single<List<CatalogCategory>>

    fun observeCategories(): Observable2<List<CatalogCategory>>

    fun getItemIds(): Single<Set<Int>>

    fun getTopDishes(): Single<List<CatalogItem>>

    fun saveCatalog(
        deliveryType: DeliveryType,
        departmentKey: String,
        catalogWithTags: List<CatalogCategory>
    ): Single<Boolean>

    fun setTopDishes(topDishes: List<CatalogItem>)
}
