/*
 * Splits a minute count into whole hours and a remainder, and drops the minutes part when the
 * remainder is zero, so 120 gives "2 ч" and 45 gives "0 ч 45 мин".
 */
package time

/** Durations and times as the screens show them. */
object TimeFormatter {

    /** A duration in minutes as hours and minutes, e.g. 125 gives "2 ч 5 мин"; the time zone doesn't change a duration. */
    @Suppress("UNUSED_PARAMETER")
    fun formatHoursAndMinutes(minutes: Int, displayTimeZone: String): String {
        val hours = minutes / 60
        val rest = minutes % 60
        return if (rest == 0) "$hours ч" else "$hours ч $rest мин"
    }
}
