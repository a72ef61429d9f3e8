package net.quaravex.sttoolbox.view.calendarview

import android.view.ViewGroup
import java.util.Calendar
import java.util.Date

/**
 * One day cell of a CalendarView: the view it draws in and the date it shows.
 */
interface DayViewHolder {
    val dayView: ViewGroup
    var date: Date
    var calendarMonthFlag: CalendarMonthFlag

    fun setCalendarDate(calendarDate: Calendar, calendarMonthFlag: CalendarMonthFlag, isToday: Boolean)
}
