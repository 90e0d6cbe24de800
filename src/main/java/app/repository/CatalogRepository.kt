/*
 * Gives the catalog screens their dishes, categories, search results, sort order and per-category
 * tag choices, and sends feedback. It combines a local CatalogStore, the remote CatalogApi and
 * AppCache values for city and screen width. Remote items are flagged by whether their id is among
 * the local store's item ids. Category lists are read locally first and fetched and saved when
 * none are stored. Sort and tag state live only in memory in two ValueSubjects, which callers
 * watch through observeSort and observeTagCounts.
 */
package app.repository

import entity.FeedbackData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import app.api.CatalogApi
import app.catalog.mapper.CatalogMapper
import app.catalog.mapper.CatalogMapper2
import app.catalog.mapper.ProductInfoMapper
import model.CatalogCategory
import model.CatalogItem
import model.Category
import delivery.Delivery.DeliveryType
import model.SearchResult
import model.CatalogFilter as SortOption
import model.CatalogFilter.SortDirection
import model.CatalogFilter.SortField
import app.repository2.MenuRepository
import app.rx.Observable2
import app.rx.ValueSubject
import catalog.cache.CatalogStore
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import ru.obterel.android.data.cache.AppCache

class CatalogRepository(
    private val localCatalogDataStore: CatalogStore,
    private val mapper: CatalogMapper2,
    private val categoryMapper: ProductInfoMapper,
    private val catalogMapper: CatalogMapper,
    private val catalogRemoteDataSource: CatalogApi,
    private val cache: AppCache,
) : MenuRepository {

    private val defaultSort = SortOption(SortField.DEFAULT, SortDirection.ASK)

    /**
     * Built on the first getCategories call. The same four options are returned on every later
     * call.
     */
    private val sortOptionsLazy: Lazy<List<SortOption>> = lazy {
        listOf(
            SortOption(SortField.TOP, SortDirection.DESC),
            SortOption(SortField.PRICE, SortDirection.ASK),
            SortOption(SortField.PRICE, SortDirection.DESC),
            SortOption(SortField.RATING, SortDirection.DESC),
        )
    }

    /**
     * Starts at the default sort, so getSortType's `!!` always finds a value.
     */
    private val sortSubject = ValueSubject.createDefault(
        SortOption(SortField.DEFAULT, SortDirection.ASK)
    )

    /**
     * Backed by a mutable map so that applyCategoryTag can cast it and change it in place.
     */
    private val selectedTagsLazy: Lazy<ValueSubject<Map<Int, Int>>> = lazy {
        ValueSubject.createDefault(mutableMapOf<Int, Int>())
    }

    private val sortOptions: List<SortOption>
        get() = sortOptionsLazy.value

    /**
     * Kept next to sortSubject so that setSortType can detect a repeated selection. Both are
     * always updated together.
     */
    private var currentSort: SortOption? = defaultSort

    private val selectedTagsSubject: ValueSubject<Map<Int, Int>>
        get() = selectedTagsLazy.value

    override fun getDish(id: Int): Single<CatalogItem> =
        localCatalogDataStore.getItemIds().flatMap { itemIds ->
            catalogRemoteDataSource.getCatalogItem(
                dishId = id,
                cityId = cache.getCityId(),
                screenWidth = cache.getScreenWidth()
            ).map {
                // The third argument is true only when the remote item's id is among the locally
                // stored item ids.
                mapper.toCatalogItem(it, listOf(), itemIds.contains(it.id))
            }
        }

    /**
     * Stored categories for this delivery type and department are returned as they are. An empty
     * result triggers a remote fetch, which also saves them.
     */
    override fun getCatalogCategories(deliveryType: DeliveryType, departmentKey: String): Single<List<CatalogCategory>> =
        localCatalogDataStore.getCategories(deliveryType, departmentKey)
            .flatMap { res ->
                if (res.isEmpty()) getDepartmentCategories(deliveryType, departmentKey)
                else Single.just(res)
            }

    override fun observeMenu(): Observable2<List<CatalogCategory>> = localCatalogDataStore.observeCategories()

    override fun getCategories(): Single<List<SortOption>> {
        return Single.just(sortOptions)
    }

    override fun getDishDetails(itemId: Int): Single<CatalogItem> =
        localCatalogDataStore.getItem(itemId)

    /**
     * Compares with `==`, so selecting the option that is already active returns to the default.
     * For example, choosing PRICE/ASK twice gives PRICE/ASK and then DEFAULT/ASK. The Single
     * always yields true.
     */
    override fun setSortType(sort: SortOption): Single<Boolean> {
        return Single.fromCallable {
            // Selecting the active sort again resets it to the default one.
            val newSort = if (currentSort == sort) {
                defaultSort
            } else {
                sort
            }
            currentSort = newSort
            sortSubject.onNext(newSort)
            return@fromCallable true
        }
    }

    override fun observeTagCounts(): ValueSubject<Map<Int, Int>> {
        return selectedTagsSubject
    }

    override fun getSortType(): Single<SortOption> {
        return Single.just(sortSubject.value!!)
    }

    /**
     * Deferred: the store is written only when the Completable is subscribed.
     */
    override fun saveTopDishes(topDishes: List<CatalogItem>): Completable =
        Completable.fromAction {
            localCatalogDataStore.setTopDishes(topDishes)
        }

    /**
     * Additional-sales products from the server, each flagged against the locally stored item ids.
     */
    override fun getTags(): Single<List<Category>> =
        localCatalogDataStore.getItemIds()
            .flatMap { itemIds ->
                catalogRemoteDataSource
                    .additionalSales()
                    .map { saleResponses -> mapper.toCatalogProducts(saleResponses, itemIds) }
            }

    /**
     * With isFromRemote true, the server list is mapped and then saved as top dishes. With false,
     * stored top dishes are returned, and an empty store falls back to the remote path. That path
     * does not recurse, so there is at most one extra call.
     */
    override fun getDishes(isFromRemote: Boolean): Single<List<CatalogItem>> {
        return localCatalogDataStore.getItemIds()
            .flatMap { itemIds ->
                if (isFromRemote) {
                    catalogRemoteDataSource.getCatalogList(cache.getScreenWidth())
                        .map { catalogResponse ->
                            catalogResponse.map { mapper.toCatalogItem(it, listOf(), itemIds.contains(it.id)) }
                        }
                        .doOnSuccess(localCatalogDataStore::setTopDishes)
                } else {
                    // Nothing stored yet (no one has fetched them on this run): the server's are fetched and stored.
                    localCatalogDataStore.getTopDishes().flatMap { if (it.isEmpty()) getDishes(true) else Single.just(it) }
                }
            }
    }

    override fun observeSort(): Observable2<SortOption> {
        return sortSubject
    }

    override fun searchDishes(search: String): Single<SearchResult> =
        localCatalogDataStore.getItemIds()
            .flatMap { itemIds ->
                catalogRemoteDataSource
                    .searchCatalog(search, cache.getScreenWidth())
                    .map { searchResult ->
                        val items = searchResult.items?.map {
                            mapper.toCatalogItem(it, emptyList(), itemIds.contains(it.id))
                        } ?: emptyList()
                        // A null items or productInfos field in the response becomes an empty
                        // list, never null.
                        val categories = searchResult.productInfos?.map(categoryMapper::toProductInfo) ?: emptyList()

                        SearchResult(items, categories)
                    }
            }

    /**
     * Uses the cached city id rather than a parameter, and emits the categories only after
     * saveCatalog for this delivery type and department succeeds.
     */
    override fun getDepartmentCategories(deliveryType: DeliveryType, departmentKey: String): Single<List<CatalogCategory>> =
        catalogRemoteDataSource.getCityInfo(cache.getCityId(), cache.getScreenWidth())
            .map { response ->
                catalogMapper.mapCategories(response.productInfos, response.items, response.tags)
            }.flatMap { categories ->
                localCatalogDataStore.saveCatalog(deliveryType, departmentKey, categories).map { categories }
            }

    /**
     * Changes the subject's current map in place and then emits that same map. A non-null tagId
     * sets the tag for categoryId, and null clears it.
     */
    override fun applyCategoryTag(categoryId: Int, tagId: Int?): Completable {
        return Completable.fromAction {
            (selectedTagsSubject.value as MutableMap<Int, Int>?)?.let { map ->
                if (tagId != null) {
                    map[categoryId] = tagId
                } else {
                    map.remove(categoryId)
                }
                selectedTagsSubject.onNext(map)
            }
        }
    }

    override fun uploadFeedbackPhoto(image: ByteArray): Single<Int> =
        catalogRemoteDataSource.uploadFeedbackPhoto(image.toRequestBody("image/*".toMediaType()))

    override fun sendFeedback(data: FeedbackData): Single<Boolean> = catalogRemoteDataSource.sendFeedback(data)
}
