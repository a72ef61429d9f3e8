/*
 * Header bar for a ScrollCalendarView. The year-month button opens the view's picker, and the two
 * arrow buttons step it one month back or forward with animation. The parent must assign
 * scrollCalendarView before any click or updateYearMonth call, because the lateinit property is
 * read at those times and not in the constructor. updateYearMonth refreshes the label and enables
 * each arrow against the view's month range.
 */
package net.quaravex.sttoolbox.view.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import java.util.Locale
import net.quaravex.sttoolbox.R
import net.quaravex.sttoolbox.core.DateFormatUtils
import net.quaravex.sttoolbox.core.YearMonth

/*
    This is a simple navigation view for a ScrollCalendarView.
*/
class SimpleNavigationView : LinearLayout, INavigationView {
    // To be set by the parent view
    override lateinit var scrollCalendarView: ScrollCalendarView

    // Child objects
    private lateinit var yearMonthButton: Button
    private lateinit var previousMonthButton: ImageButton
    private lateinit var nextMonthButton: ImageButton

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.commonInit()
    }

    constructor(context: Context) : super(context) {
        this.commonInit()
    }

    /**
     * Both constructors run this, so views built in code or inflated from XML get the same
     * children and handlers.
     */
    private fun commonInit() {
        val inflater = LayoutInflater.from(this.context)
        inflater.inflate(R.layout.st_calendar_simple_year_month_header_view, this, true)

        // Gather references of objects basically.
        this.yearMonthButton = this.findViewById(R.id.yearMonthButton)
        this.previousMonthButton = this.findViewById(R.id.previousMonthButton)
        this.nextMonthButton = this.findViewById(R.id.nextMonthButton)

        // Configure event handlers
        this.yearMonthButton.setOnClickListener {
            scrollCalendarView.presentYearMonthPicker()
        }
        this.previousMonthButton.setOnClickListener {
            scrollCalendarView.moveToPreviousMonthAnimated(true)
        }
        this.nextMonthButton.setOnClickListener {
            scrollCalendarView.moveToNextMonthAnimated(true)
        }
    }

    // Methods
    override fun updateYearMonth(yearMonth: YearMonth) {
        this.yearMonthButton.text = DateFormatUtils.localizedFormatForYearMonth(yearMonth.toDate(), Locale.getDefault())

        // The comparisons of intValue are strict, so an arrow is disabled once the shown month
        // equals that bound; for example, previous is off when the shown month is minYearMonth.
        this.previousMonthButton.isEnabled = this.scrollCalendarView.minYearMonth.intValue < yearMonth.intValue
        this.nextMonthButton.isEnabled = yearMonth.intValue < this.scrollCalendarView.maxYearMonth.intValue
    }
}
