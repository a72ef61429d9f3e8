package net.quaravex.sttoolbox.core

import java.util.Calendar
import java.util.Date

object DateUtils {

    /**
     * Whole calendar months from one date's month to the other's, read with the given calendar
     * (whose time this changes): January to March gives 2, and an earlier `to` gives a negative count.
     */
    fun countElapsedMonths(from: Date, to: Date, calendar: Calendar): Int {
        calendar.time = from
        val fromMonths = calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH)
        calendar.time = to
        return calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH) - fromMonths
    }
}
