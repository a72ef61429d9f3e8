package net.quaravex.sttoolbox.core

import java.util.Calendar
import java.util.Date

/**
 * A month of a year, month counting from 1.
 */
data class YearMonth(val year: Int, val month: Int) {

    /**
     * This month.
     */
    constructor() : this(Date())

    constructor(date: Date) : this(CalendarUtils.defaultCalendar().apply { time = date })

    private constructor(calendar: Calendar) : this(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1)

    /**
     * year * 100 + month, e.g. 202403, so a later month is always larger.
     */
    val intValue: Int
        get() = year * 100 + month

    /**
     * The start of the month's first day.
     */
    fun toDate(): Date {
        return CalendarUtils.getDate(year, month, 1)
    }
}
