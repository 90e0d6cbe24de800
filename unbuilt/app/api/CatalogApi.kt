package app.api

import dto.AdditionalSale
import dto.CatalogItemShort
import dto.CatalogPage
import dto.SearchHistory
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface CatalogApi {

	fun additionalSales(): Single<List<AdditionalSale>>

	fun submitData(data: String): Completable

	fun getCityInfo(cityID: Int, screenWidth: Int): Single<CatalogPage>

	fun getCatalogList(screenWidth: Int): Single<List<CatalogItemShort>>

	fun searchCatalog(find: String, screenWidth: Int): Single<CatalogPage>

	fun getCatalogItem(itemId: Int, cityID: Int, screenWidth: Int): Single<CatalogItemShort>

	fun getSearchHistory(): Single<SearchHistory>
}
