/*
 * Fills the seven labels of a week header layout with abbreviated weekday names. The only
 * constructor takes attrs, the form used when the view is inflated from XML.
 */
package net.quaravex.sttoolbox.view.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Calendar
import net.quaravex.sttoolbox.R
import net.quaravex.sttoolbox.core.CalendarUtils

/*
    This shows the abbreviated names of the days of the week.
*/

class WeekHeaderView : FrameLayout {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val inflater = LayoutInflater.from(context)
        // Inflating first lets the findViewById calls below find the seven TextViews by id.
        inflater.inflate(R.layout.st_calendar_week_header_view, this, true)

        // Initialize labels
        val c = CalendarUtils.defaultCalendar()
        // The one-argument SimpleDateFormat uses the default locale, so the labels follow the
        // device language.
        val formatter = SimpleDateFormat("EEE")

        // Setting DAY_OF_WEEK moves the date within the calendar's current week; only the weekday
        // name is printed, so which week it is does not matter.
        c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        findViewById<TextView>(R.id.sundayTextView).text = formatter.format(c.time)

        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        findViewById<TextView>(R.id.mondayTextView).text = formatter.format(c.time)

        c.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY)
        findViewById<TextView>(R.id.tuesdayTextView).text = formatter.format(c.time)

        c.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY)
        findViewById<TextView>(R.id.wednesdayTextView).text = formatter.format(c.time)

        c.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY)
        findViewById<TextView>(R.id.thursdayTextView).text = formatter.format(c.time)

        c.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY)
        findViewById<TextView>(R.id.fridayTextView).text = formatter.format(c.time)

        c.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY)
        findViewById<TextView>(R.id.saturdayTextView).text = formatter.format(c.time)
    }
}
