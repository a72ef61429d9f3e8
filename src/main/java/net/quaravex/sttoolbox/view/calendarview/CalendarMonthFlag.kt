package net.quaravex.sttoolbox.view.calendarview

/**
 * Which month a day cell's date is in, against the month the CalendarView shows.
 */
enum class CalendarMonthFlag {
    PREVIOUS,
    CURRENT,
    NEXT
}
