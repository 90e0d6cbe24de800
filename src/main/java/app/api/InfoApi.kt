/*
 * Declares the Retrofit endpoints for reference data: server time, banners sized to the screen,
 * the bonus program, categories, promo and info pages, and app settings.
 */
package app.api

import dto.AppSettings
import dto.BonusProgram
import dto.InfoPage
import dto.PromoPage
import categories.Category
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.Date

interface InfoApi {

	@GET("info/time")
	fun getServerTime(): Single<Date>

	@GET("info/banners")
	fun getBanners(@Query("screenWidth") screenWidth: Int, @Query("screenHeight") screenHeight: Int): Single<PromoPage>

	@GET("info/bonus-program")
	fun branoNex(): Single<BonusProgram>

	@GET("info/categories")
	fun getCategories(): Single<List<Category>>

	@GET("info/promo/{id}")
	fun getPromoPage(@Path("id") id: Int): Single<PromoPage>

	@GET("info/settings")
	fun getSettings(): Single<AppSettings>

	/**
	 * infoPageType is placed into the URL path as given, after Retrofit's path encoding.
	 */
	@GET("info/page/{infoPageType}")
	fun infoPage(@Path("infoPageType") infoPageType: String): Single<InfoPage>
}
