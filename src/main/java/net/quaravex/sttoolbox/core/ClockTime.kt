package net.quaravex.sttoolbox.core

import java.util.Calendar

/**
 * A time of day, hour from 0 to 23.
 */
data class ClockTime(val hour: Int, val minute: Int) {

    /**
     * Now.
     */
    constructor() : this(CalendarUtils.defaultCalendar())

    private constructor(calendar: Calendar) : this(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
}
