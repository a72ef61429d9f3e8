/*
 * Checks the month-paging calendar, starting with ScrollCalendarView's pager, navigation buttons
 * and month-picker dialog. It also checks the adapter that maps page indexes to months and dates,
 * and the 42-cell CalendarView grid that flags days outside the shown month. Pages run from
 * January 2010 up to the current month, so the expected counts are worked out from the clock at
 * run time.
 */
package net.quaravex.sttoolbox.view.calendarview

import android.graphics.Color
import android.os.Looper
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import java.util.Date
import net.quaravex.sttoolbox.R
import net.quaravex.sttoolbox.core.CalendarUtils
import net.quaravex.sttoolbox.core.YearMonth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ScrollCalendarViewTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun scrollCalendarPagesMonthsAndPicksOne() {
        val view = ScrollCalendarView(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(view)
        // Idling lets the pager build its pages, so the current one can be found by its tag.
        idle()
        val pager = view.findViewById<ViewPager>(R.id.st_viewPager)
        val previous = view.findViewById<ImageButton>(R.id.previousMonthButton)
        val next = view.findViewById<ImageButton>(R.id.nextMonthButton)
        val yearMonthButton = view.findViewById<Button>(R.id.yearMonthButton)

        // 2010-01 to this month, opened on this month, whose page marks today.
        val now = YearMonth()
        // There is one page per month from January 2010. Months are numbered from 1, so January
        // 2010 on its own would give 0 × 12 + 1 = 1 page.
        assertEquals((now.year - 2010) * 12 + now.month, pager.adapter!!.count)
        // The pager opens on its last page, the current month, so only the previous button is
        // enabled.
        assertEquals(pager.adapter!!.count - 1, pager.currentItem)
        assertFalse(next.isEnabled)
        assertTrue(previous.isEnabled)
        // Each page is tagged CalendarView_ followed by its index.
        val page = pager.findViewWithTag<CalendarView>("CalendarView_${pager.currentItem}")
        assertTrue(page.dayViewHolders.any { it.date == CalendarUtils.getBeginningOfDay(Date()) })
        assertEquals("Sun", view.findViewById<TextView>(R.id.sundayTextView).text)

        // Previous moves one page back, which enables the next button.
        previous.performClick()
        assertEquals(pager.adapter!!.count - 2, pager.currentItem)
        assertTrue(next.isEnabled)

        yearMonthButton.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Picking the first row of the month list jumps to index 0, January 2010, where the
        // previous button turns off.
        dialog.listView.performItemClick(null, 0, 0)
        idle()
        assertEquals(0, pager.currentItem)
        assertEquals("January 2010", yearMonthButton.text.toString())
        assertFalse(previous.isEnabled)
    }

    @Test
    fun adapterCountsPagesAndFindsDates() {
        var boundDate: Date? = null
        val adapter = ScrollCalendarViewPagerAdapter(activity, object : ScrollCalendarViewPagerAdapter.Listener {
            override fun onCalendarViewBindAdapter(calendarView: CalendarView, date: Date) { boundDate = date }
        })
        // November 2023 to February 2024, both included, is four months, with February at index 3.
        adapter.setMinYearMonth(YearMonth(2023, 11), YearMonth(2024, 2))
        assertEquals(4, adapter.count)
        assertEquals(YearMonth(2024, 2), adapter.getYearMonthAtMonthIndex(3))
        // 31 January falls on page 2. Dates before the first month or after the last one have no
        // page.
        assertEquals(2, adapter.findPositionOfDate(CalendarUtils.getDate(2024, 1, 31)))
        assertNull(adapter.findPositionOfDate(CalendarUtils.getDate(2023, 10, 31)))
        assertNull(adapter.findPositionOfDate(CalendarUtils.getDate(2024, 3, 1)))

        // Creating page 1 binds December 2023 and passes its first day to the listener.
        val page = adapter.instantiateItem(FrameLayout(activity), 1) as CalendarView
        assertEquals(CalendarUtils.getDate(2023, 12, 1), boundDate)
        // 1 December 2023 is a Friday, so in a grid that starts on Sunday it sits at index 5.
        assertEquals(CalendarUtils.getDate(2023, 12, 1), page.dayViewHolders[5].date)
    }

    @Test
    fun gridFlagsNeighbourDaysAndMarksToday() {
        val grid = CalendarView(activity)
        // March 2024 starts on a Friday: Sunday 25 February opens the grid, 1 April follows the 31st.
        grid.moveToIncludingDate(CalendarUtils.getDate(2024, 3, 15))
        val holders = grid.dayViewHolders
        // The grid has six rows of seven days.
        assertEquals(42, holders.size)
        assertEquals(CalendarUtils.getDate(2024, 2, 25), holders[0].date)
        // Index 4 is 29 February, the last day of the month before, and index 5 is 1 March.
        assertEquals(CalendarMonthFlag.PREVIOUS, holders[4].calendarMonthFlag)
        assertEquals(CalendarMonthFlag.CURRENT, holders[5].calendarMonthFlag)
        assertEquals(CalendarMonthFlag.CURRENT, holders[35].calendarMonthFlag)
        // With 1 March at index 5, 31 March is at 35 and 1 April at 36, drawn in the disabled text
        // colour.
        assertEquals(CalendarMonthFlag.NEXT, holders[36].calendarMonthFlag)
        assertEquals(ContextCompat.getColor(activity, R.color.st_disabledText),
            holders[36].getDateTextView().currentTextColor)

        grid.moveToIncludingDate(Date())
        val today = CalendarUtils.getBeginningOfDay(Date())
        // After moving to today's month, only today's cell is drawn in white.
        val white = holders.filter { it.getDateTextView().currentTextColor == Color.WHITE }
        assertEquals(listOf(today), white.map { it.date })
    }
}
