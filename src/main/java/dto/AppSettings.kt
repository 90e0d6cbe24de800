/*
 * App settings from the server; all fields are nullable, the last three default to null, and
 * BranoNex holds one flag.
 */
package dto

data class AppSettings(val banknotes: List<Int>?, val supportPhone: String?, val isHorizontalCatalog: Boolean?, val chatEnabled: Boolean?, val onlineCount: Int?, val minVersion: String?, val xorPromoEventsBonuses: Boolean?, val bonusSystemEnabled: Boolean?,
    val isExitRequired: Boolean? = null, val hasReferralProgram: Boolean? = null, val branoNex: BranoNex? = null) {
    data class BranoNex(val isEnabled: Boolean?)
}
