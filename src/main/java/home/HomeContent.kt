package home

import model.Banners
import model.CatalogItem
import settings.AppSettings

/** Everything the home screen shows at once. */
data class HomeContent(
    val banners: Banners,
    val appSettings: AppSettings,
    val catalogAndCart: CatalogAndCart,
    val topDishes: List<CatalogItem>
)
