package app.api

import dto.AppSettings
import dto.BonusProgram
import dto.InfoPage
import dto.PromoPage
import categories.Category
import io.reactivex.rxjava3.core.Single
import java.util.Date

interface InfoApi {

	fun getServerTime(): Single<Date>

	fun getBanners(screenWidth: Int, screenHeight: Int): Single<PromoPage>

	fun branoNex(): Single<BonusProgram>

	fun getCategories(): Single<List<Category>>

	fun getPromoPage(id: Int): Single<PromoPage>

	fun getSettings(): Single<AppSettings>

	fun infoPage(infoPageType: String): Single<InfoPage>
}
