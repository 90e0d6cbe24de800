package settings

import config.AppConfig

/** The server-side settings of the app. */
data class AppSettings(
    val config: AppConfig?,
    val isHorizontalCatalog: Boolean,
    val chatEnabled: Boolean,
    val onlineCount: Int?,
    val minVersion: String?,
    val bonuses: Bonuses?
) {
    data class Bonuses(val xorPromoEventsBonuses: Boolean?, val bonusSystemEnabled: Boolean?)
}
