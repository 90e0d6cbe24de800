/*
 * Declares the menu and catalog contract: one-shot Singles for tags, categories, dishes and
 * search, and Completables for writes with no result. It also has three live holders:
 * observeTagCounts as a ValueRelay, and observeSort and observeMenu as ValueStreams. Catalog and
 * department categories are both requested by a delivery type and a department key string.
 */
package app.repository2

import entity.FeedbackData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import model.CatalogCategory
import model.CatalogFilter
import model.CatalogItem
import model.Category
import delivery.Delivery
import model.SearchResult
import stream.ValueRelay
import stream.ValueStream

interface MenuRepository {
    fun getTags(): Single<List<Category>>
    fun getCatalogCategories(deliveryType: Delivery.DeliveryType, departmentKey: String): Single<List<CatalogCategory>>
    fun getDepartmentCategories(deliveryType: Delivery.DeliveryType, departmentKey: String): Single<List<CatalogCategory>>
    fun applyCategoryTag(categoryId: Int, tagId: Int?): Completable
    /**
     * Unlike observeSort and observeMenu, this returns a ValueRelay rather than a ValueStream; the
     * map is keyed and valued by Int.
     */
    fun observeTagCounts(): ValueRelay<Map<Int, Int>>

    fun getCategories(): Single<List<CatalogFilter>>
    fun getDishes(isFromRemote: Boolean): Single<List<CatalogItem>>
    fun getDishDetails(itemId: Int): Single<CatalogItem>
    fun getDish(itemId: Int): Single<CatalogItem>
    fun searchDishes(search: String): Single<SearchResult>
    fun saveTopDishes(topDishes: List<CatalogItem>): Completable
    /**
     * Setting the sort answers only a Boolean, while getSortType and observeSort hand back a
     * CatalogFilter, the same type getCategories lists.
     */
    fun setSortType(sort: CatalogFilter): Single<Boolean>
    fun getSortType(): Single<CatalogFilter>
    fun observeSort(): ValueStream<CatalogFilter>
    fun observeMenu(): ValueStream<List<CatalogCategory>>
    /** Uploads a photo for a suggestion; the server's id of it. */
    fun uploadFeedbackPhoto(image: ByteArray): Single<Int>
    /** Sends a suggestion (a dish the search did not find); whether the server took it. */
    fun sendFeedback(data: FeedbackData): Single<Boolean>
}
