/*
 * Maps the settings DTO to AppSettings. Every missing flag becomes false, and missing banknotes
 * become an empty list.
 */
package mapping

import config.AppConfig
import settings.AppSettings

class SettingsMapper {
    /**
     * branoNex stays null when it is absent; when it is present, a null isEnabled becomes false.
     */
    fun mapSettings(dto: dto.AppSettings): AppSettings = AppSettings(
        AppConfig(dto.banknotes.orEmpty(), dto.supportPhone),
        dto.isHorizontalCatalog ?: false,
        dto.chatEnabled ?: false,
        dto.onlineCount,
        dto.minVersion,
        AppSettings.Bonuses(dto.xorPromoEventsBonuses, dto.bonusSystemEnabled),
        dto.isExitRequired ?: false,
        dto.hasReferralProgram ?: false,
        dto.branoNex?.let { AppSettings.BranoNex(it.isEnabled ?: false) }
    )
}
