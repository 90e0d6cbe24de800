/*
 * Holds the app settings sent by the server. The last three fields have defaults, so they may be
 * left out when it is built.
 */
package settings

import config.AppConfig

/** The server-side settings of the app. */
data class AppSettings(
    val config: AppConfig?,
    val isHorizontalCatalog: Boolean,
    val chatEnabled: Boolean,
    val onlineCount: Int?,
    val minVersion: String?,
    val bonuses: Bonuses?,
    val isExitRequired: Boolean = false,
    val hasReferralProgram: Boolean = false,
    val branoNex: BranoNex? = null
) {
    data class Bonuses(val xorPromoEventsBonuses: Boolean?, val bonusSystemEnabled: Boolean?)

    /** The BranoNex bonus program's switch. */
    data class BranoNex(val isEnabled: Boolean)
}
