/*
 * Counts the calendar days between two dates in a given time zone by comparing their local day
 * numbers.
 */
package dates

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object DateUtils {

    /** Calendar days from [from] to [to] in [timeZone] (the device's when null): 0 the same day, 1 the next, negative before. */
    fun daysBetween(from: Date, to: Date, timeZone: String?): Long {
        // For an unknown zone id, TimeZone.getTimeZone returns GMT, not the device's zone.
        val zone = timeZone?.let { TimeZone.getTimeZone(it) } ?: TimeZone.getDefault()
        fun dayNumber(date: Date): Long {
            val calendar = Calendar.getInstance(zone).apply { time = date }
            // Days since the epoch of the local date, so the time of day does not count.
            return (calendar.timeInMillis + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / 86_400_000L
        }
        // Example: 23:30 and 00:30 the next morning in the same zone give day numbers one apart,
        // so the result is 1 though only an hour passed.
        return dayNumber(to) - dayNumber(from)
    }
}
