/*
 * Formats an address: a non-blank city, passed through a string resource, precedes the street; a
 * null or blank city gives just the street.
 */
package utils

import android.content.Context
import ru.obterel.android.R

object AddressFormatter {
    fun formatAddress(context: Context, city: String?, street: String): String {
        return if (city != null && !city.isBlank()) {
            val cityPrefix = context.getString(R.string.nav_header_city_title_prefix, city)
            "$cityPrefix $street"
        } else {
            street
        }
    }
}
