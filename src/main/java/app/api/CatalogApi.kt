/*
 * Declares the Retrofit catalog endpoints: item lists and pages sized by screenWidth, search and
 * its history, additional sales, and feedback with a photo upload. Each call sends one request
 * when its Single or Completable is subscribed.
 */
package app.api

import dto.AdditionalSale
import dto.CatalogItemShort
import dto.CatalogPage
import dto.SearchHistory
import entity.FeedbackData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CatalogApi {

	@GET("catalog/additional")
	fun additionalSales(): Single<List<AdditionalSale>>

	/**
	 * The String body is encoded by whichever converter Retrofit is built with.
	 */
	@POST("catalog/data")
	fun submitData(@Body data: String): Completable

	@GET("catalog/city/{cityID}")
	fun getCityInfo(@Path("cityID") cityID: Int, @Query("screenWidth") screenWidth: Int): Single<CatalogPage>

	@GET("catalog/list")
	fun getCatalogList(@Query("screenWidth") screenWidth: Int): Single<List<CatalogItemShort>>

	@GET("catalog/search")
	fun searchCatalog(@Query("find") find: String, @Query("screenWidth") screenWidth: Int): Single<CatalogPage>

	/**
	 * The dishId argument fills the itemId path segment, while cityID and screenWidth go in the
	 * query string.
	 */
	@GET("catalog/item/{itemId}")
	fun getCatalogItem(@Path("itemId") dishId: Int, @Query("cityID") cityId: Int, @Query("screenWidth") screenWidth: Int): Single<CatalogItemShort>

	@GET("catalog/search/history")
	fun getSearchHistory(): Single<SearchHistory>

	@DELETE("catalog/search/history")
	fun removeSearchHistoryItem(@Query("query") query: String): Completable

	/**
	 * The prebuilt RequestBody is sent unchanged, and the reply is parsed as an Int.
	 */
	@POST("catalog/feedback/photo")
	fun uploadFeedbackPhoto(@Body image: RequestBody): Single<Int>

	@POST("catalog/feedback")
	fun sendFeedback(@Body data: FeedbackData): Single<Boolean>
}
