package net.quaravex.sttoolbox.view.calendarview

import net.quaravex.sttoolbox.core.YearMonth

/**
 * The header a ScrollCalendarView drives: it is told the month shown after each page change.
 */
interface INavigationView {
    var scrollCalendarView: ScrollCalendarView

    fun updateYearMonth(yearMonth: YearMonth)
}
