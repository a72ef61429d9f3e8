package net.quaravex.sttoolbox.core

import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatUtils {

    /**
     * The month and year in the locale's own order, e.g. "March 2024" in English, "2024年3月" in Japanese.
     */
    fun localizedFormatForYearMonth(date: Date, locale: Locale): String {
        return SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "yMMMM"), locale).format(date)
    }

    /**
     * The short month and day in the default locale, e.g. "Mar 31" in English.
     */
    fun localizedFormatForMonthDay(date: Date): String {
        val locale = Locale.getDefault()
        return SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, "MMMd"), locale).format(date)
    }
}
