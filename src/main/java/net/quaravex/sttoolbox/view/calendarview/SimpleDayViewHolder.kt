/*
 * Holds one calendar day cell. The constructor inflates a fixed layout into the given dayView and
 * keeps its text, circle and footer children, which the getters expose to callers and subclasses.
 * setCalendarDate records the date and month flag, writes the day number and restyles the cell, so
 * it must run again whenever the cell shows another day.
 */
package net.quaravex.sttoolbox.view.calendarview

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import java.util.Calendar
import java.util.Date
import net.quaravex.sttoolbox.R
import net.quaravex.sttoolbox.view.general.CircleView

open class SimpleDayViewHolder(override val dayView: ViewGroup) : DayViewHolder {
    // Members
    // Public fields which you can modify
    override var date: Date = Date()

    override var calendarMonthFlag: CalendarMonthFlag =
        CalendarMonthFlag.CURRENT

    // Public members which you can use .
    var dateTextColorResId : Int = R.color.st_text

    // Child views
    private val dateTextView: TextView
    private val circleView: CircleView
    private val footerView: LinearLayout

    init {
        val inflater = LayoutInflater.from(dayView.context)
        // Attaching to dayView lets the findViewById calls below find the children; the layout
        // must define all three ids.
        inflater.inflate(R.layout.st_calendar_simple_day_view, this.dayView, true)
        this.dateTextView = dayView.findViewById(R.id.dateTextView)
        this.circleView = dayView.findViewById(R.id.circleView)
        this.footerView = dayView.findViewById(R.id.footerView)
    }

    // Other methods
    fun getDateTextView(): TextView {
        return this.dateTextView
    }

    fun getCircleView(): CircleView {
        return this.circleView
    }

    fun getFooterView(): LinearLayout {
        return this.footerView
    }

    /*
        Sets a day with updating the dayView's design.
        The date and calendarMonthFlag are kept as class members.

        isToday is "true" when this dayView shows today.
    */
    override fun setCalendarDate(calendarDate: Calendar, calendarMonthFlag: CalendarMonthFlag, isToday: Boolean) {
        this.date = calendarDate.time
        this.calendarMonthFlag = calendarMonthFlag
        // Day number without padding, e.g. "7".
        this.dateTextView.text = calendarDate.get(Calendar.DAY_OF_MONTH).toString()

        when (calendarMonthFlag) {
            CalendarMonthFlag.CURRENT -> {
                // Weekday color
                this.dateTextColorResId = when (calendarDate.get(Calendar.DAY_OF_WEEK)) {
                    Calendar.SUNDAY -> {
                        android.R.color.holo_red_dark
                    }
                    Calendar.SATURDAY -> {
                        android.R.color.holo_blue_dark
                    }
                    else -> {
                        R.color.st_text
                    }
                }

                // Text color
                val dateTextColorResId =
                    if (isToday) {
                        android.R.color.white
                    } else {
                        this.dateTextColorResId
                    }
                dateTextView.setTextColor(ContextCompat.getColor(dayView.context, dateTextColorResId))

                // Circle fill color
                val colorResId =
                    if (isToday) {
                        android.R.color.holo_red_light
                    } else {
                        android.R.color.transparent
                    }
                circleView.setFillColorResId(colorResId)
            }
            else -> {
                // Any flag other than CURRENT gets the disabled text color and no circle, whatever
                // the weekday or isToday.
                dateTextView.setTextColor(ContextCompat.getColor(dayView.context, R.color.st_disabledText))
                circleView.setFillColorResId(android.R.color.transparent)
            }
        }
    }
}
