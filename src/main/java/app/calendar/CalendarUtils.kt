package app.calendar

import java.util.Calendar

// Day of week numbered from Monday (1) to Sunday (7)
val Calendar.isoDayOfWeek
    get() = this[Calendar.DAY_OF_WEEK].let {
        when (it) {
            // java.util.Calendar numbers SUNDAY as 1, so it moves to 7 and Monday (2) through
            // Saturday (7) shift down by one.
            Calendar.SUNDAY -> 7
            else -> it - 1
        }
    }
