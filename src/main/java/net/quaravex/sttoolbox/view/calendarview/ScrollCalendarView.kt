package net.quaravex.sttoolbox.view.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import java.util.Date
import java.util.Locale
import net.quaravex.sttoolbox.R
import net.quaravex.sttoolbox.core.DateFormatUtils
import net.quaravex.sttoolbox.core.YearMonth

/*
    A month calendar paged sideways, one page per month from minYearMonth to maxYearMonth,
    under a navigation view and a week header. It opens on this month.
*/
class ScrollCalendarView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    // Child views
    private val navigationView: INavigationView
    private val viewPager: ViewPager
    // Each page draws itself from its month, so the adapter's listener has nothing to set up.
    private val pagerAdapter = ScrollCalendarViewPagerAdapter(context, object : ScrollCalendarViewPagerAdapter.Listener {
        override fun onCalendarViewBindAdapter(calendarView: CalendarView, date: Date) {}
    })

    val minYearMonth: YearMonth
        get() = pagerAdapter.minYearMonth
    val maxYearMonth: YearMonth
        get() = pagerAdapter.maxYearMonth

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.st_scroll_calendar_view, this, true)
        navigationView = findViewById<SimpleNavigationView>(R.id.st_navigationView)
        navigationView.scrollCalendarView = this
        viewPager = findViewById(R.id.st_viewPager)

        // Counts the pages of the adapter's default range.
        pagerAdapter.setMinYearMonth(pagerAdapter.minYearMonth, pagerAdapter.maxYearMonth)
        viewPager.adapter = pagerAdapter
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                navigationView.updateYearMonth(pagerAdapter.getYearMonthAtMonthIndex(position))
            }
        })
        viewPager.currentItem = pagerAdapter.findPositionOfDate(Date()) ?: 0
        navigationView.updateYearMonth(pagerAdapter.getYearMonthAtMonthIndex(viewPager.currentItem))
    }

    // Methods
    fun moveToPreviousMonthAnimated(animated: Boolean) {
        viewPager.setCurrentItem(viewPager.currentItem - 1, animated)
    }

    fun moveToNextMonthAnimated(animated: Boolean) {
        viewPager.setCurrentItem(viewPager.currentItem + 1, animated)
    }

    /**
     * Lists the months in range, the shown one checked, and moves to the one the user taps.
     */
    fun presentYearMonthPicker() {
        val titles = Array(pagerAdapter.count) {
            DateFormatUtils.localizedFormatForYearMonth(
                pagerAdapter.getYearMonthAtMonthIndex(it).toDate(), Locale.getDefault())
        }
        AlertDialog.Builder(context)
            .setSingleChoiceItems(titles, viewPager.currentItem) { dialog, which ->
                dialog.dismiss()
                viewPager.setCurrentItem(which, true)
            }
            .show()
    }
}
