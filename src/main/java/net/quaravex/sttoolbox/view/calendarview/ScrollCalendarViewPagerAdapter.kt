/*
 * Supplies a ViewPager with one CalendarView page per month, from minYearMonth through
 * maxYearMonth inclusive. monthCount starts at 0, so no page appears until setMinYearMonth fixes
 * the range. instantiateItem turns a position into a month with getYearMonthAtMonthIndex, lets the
 * listener configure the new view, and then adds it. findPositionOfDate does the reverse lookup,
 * and both lookups overwrite the time of the single shared calendar field.
 */
package net.quaravex.sttoolbox.view.calendarview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import java.util.Calendar
import java.util.Date
import net.quaravex.sttoolbox.core.CalendarUtils
import net.quaravex.sttoolbox.core.DateUtils
import net.quaravex.sttoolbox.core.YearMonth

class ScrollCalendarViewPagerAdapter(
    private val context: Context,
    var listener: Listener
) : PagerAdapter() {
    // Listener
    interface Listener {
        fun onCalendarViewBindAdapter(calendarView: CalendarView, date: Date)
    }

    // Members
    var monthCount : Int = 0
        private set
    private val calendar : Calendar = CalendarUtils.defaultCalendar()

    var minYearMonth : YearMonth = YearMonth(2010, 1)
        private set
    var maxYearMonth : YearMonth = YearMonth()
        private set

    // Methods
    fun setMinYearMonth(minYearMonth: YearMonth, maxYearMonth: YearMonth) {
        this.minYearMonth = minYearMonth
        this.maxYearMonth = maxYearMonth
        this.monthCount =
            1 + DateUtils.countElapsedMonths(minYearMonth.toDate(), maxYearMonth.toDate(), calendar)
        notifyDataSetChanged()
    }

    fun getYearMonthAtMonthIndex(position : Int) : YearMonth {
        this.calendar.time = minYearMonth.toDate()
        // Day 1 keeps add(MONTH) from clamping a late day into a shorter month; position 14 from
        // January 2010 gives March 2011.
        this.calendar.set(Calendar.DAY_OF_MONTH, 1)
        this.calendar.add(Calendar.MONTH, position)
        return YearMonth(this.calendar.time)
    }

    // PagerAdapter overrides
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val ymDate = getYearMonthAtMonthIndex(position).toDate()
        val calendarView = CalendarView(context)
        // The listener sees the view before it is moved to the month and attached to the
        // container.
        this.listener.onCalendarViewBindAdapter(calendarView, ymDate)
        calendarView.tag = "CalendarView_$position"
        calendarView.moveToIncludingDate(ymDate)
        container.addView(calendarView)
        return calendarView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as CalendarView)
    }

    override fun getCount(): Int {
        return this.monthCount
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The page object returned by instantiateItem is the view itself, so identity with the
        // view decides the match.
        return view == obj as CalendarView
    }

    // Other methods
    fun findPositionOfDate(date: Date) : Int? {
        calendar.time = date
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)

        val calendarInLoop = calendar.clone() as Calendar
        calendarInLoop.time = minYearMonth.toDate()

        // Linear scan that compares only year and month. With min January 2010, a March 2010 date
        // returns 2; dates outside the range, or a count of 0, give null.
        for (i in 0..(this.monthCount-1)) {
            val year2 = calendarInLoop.get(Calendar.YEAR)
            val month2 = calendarInLoop.get(Calendar.MONTH)
            if (year2 == year && month2 == month) {
                return i
            }
            calendarInLoop.add(Calendar.MONTH, 1)
        }

        return null
    }
}
