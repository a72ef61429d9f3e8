package net.quaravex.sttoolbox.core

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

object CalendarUtils {

    /**
     * A Gregorian calendar at now, in the default time zone and locale, whatever calendar the
     * locale would pick, so years and months match DatePicker's.
     */
    fun defaultCalendar(): Calendar {
        return GregorianCalendar()
    }

    /**
     * The start of the given day; month counts from 1, e.g. getDate(2024, 3, 1) is 1 March 2024.
     */
    fun getDate(year: Int, month: Int, day: Int): Date {
        return defaultCalendar().run {
            clear()
            set(year, month - 1, day)
            time
        }
    }

    fun getBeginningOfDay(date: Date): Date {
        return defaultCalendar().run {
            time = date
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            time
        }
    }

    /**
     * The start of the first day of the date's month.
     */
    fun getFirstDayOfMonth(date: Date): Date {
        return defaultCalendar().run {
            time = getBeginningOfDay(date)
            set(Calendar.DAY_OF_MONTH, 1)
            time
        }
    }

    /**
     * The start of the last day of the date's month, e.g. 29 February 2024 for any day of that month.
     */
    fun getLastDayOfMonth(date: Date): Date {
        return defaultCalendar().run {
            time = getBeginningOfDay(date)
            set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
            time
        }
    }
}
