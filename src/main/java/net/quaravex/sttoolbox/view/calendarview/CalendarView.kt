package net.quaravex.sttoolbox.view.calendarview

import android.content.Context
import android.widget.FrameLayout
import android.widget.LinearLayout
import java.util.Calendar
import java.util.Date
import net.quaravex.sttoolbox.core.CalendarUtils

/**
 * One month as six weeks of day cells, Sunday first like WeekHeaderView, so the days of the
 * neighbour months fill the first and last weeks.
 */
class CalendarView(context: Context) : LinearLayout(context) {
    // Members
    val dayViewHolders: List<SimpleDayViewHolder>

    init {
        orientation = VERTICAL
        val holders = ArrayList<SimpleDayViewHolder>()
        for (week in 0 until WEEK_COUNT) {
            val weekView = LinearLayout(context)
            for (day in 0 until 7) {
                val dayView = FrameLayout(context)
                weekView.addView(dayView, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
                holders.add(SimpleDayViewHolder(dayView))
            }
            addView(weekView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        }
        dayViewHolders = holders
    }

    // Methods
    /**
     * Shows the month that includes date, marking the days outside it and today.
     */
    fun moveToIncludingDate(date: Date) {
        val firstDay = CalendarUtils.getFirstDayOfMonth(date)
        val lastDay = CalendarUtils.getLastDayOfMonth(date)
        val today = CalendarUtils.getBeginningOfDay(Date())

        val calendar = CalendarUtils.defaultCalendar()
        calendar.time = firstDay
        // Back to the Sunday on or before the first day.
        calendar.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK))

        for (holder in dayViewHolders) {
            val flag = when {
                calendar.time.before(firstDay) -> CalendarMonthFlag.PREVIOUS
                calendar.time.after(lastDay) -> CalendarMonthFlag.NEXT
                else -> CalendarMonthFlag.CURRENT
            }
            holder.setCalendarDate(calendar, flag, calendar.time == today)
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
    }

    companion object {
        private const val WEEK_COUNT = 6
    }
}
