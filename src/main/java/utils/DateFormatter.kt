/*
 * Builds a fresh SimpleDateFormat with the Russian locale on each call, so no formatter state or
 * time zone is shared between calls or threads. The enum holds the patterns; for example, TIME_24H
 * writes five past nine as 09:05.
 */
package utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Dates and times as the screens write them, in Russian, in the given time zone or the device's. */
object DateFormatter {

    enum class Pattern(val pattern: String) {
        TIME_24H("HH:mm"),
        DATE_BIRTHDAY("dd.MM.yyyy"),
        DATE_DAY_MONTH_DOTTED("dd.MM"),
        DATE_DAY_FULL_MONTH("d MMMM"),
        DATE_DAY_FULL_MONTH_YEAR("d MMMM yyyy"),
        DATE_DAY_SHORT_MONTH_YEAR("d MMM yyyy"),
        /**
         * EEEE writes the full weekday name in Russian, so a Monday starts with понедельник.
         */
        DATE_DAY_OF_WEEK_DAY_FULL_MONTH("EEEE, d MMMM"),
        DATE_FULL_DATE_WITH_TIME("d MMMM yyyy HH:mm"),
    }

    /** A null or unknown time zone id gives the device's zone (an unknown id: GMT, as TimeZone does). */
    fun format(pattern: Pattern, date: Date, timeZone: String? = null): String {
        val format = SimpleDateFormat(pattern.pattern, Locale("ru"))
        format.timeZone = timeZone?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getDefault()
        return format.format(date)
    }
}
