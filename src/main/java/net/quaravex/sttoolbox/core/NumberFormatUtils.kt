package net.quaravex.sttoolbox.core

import java.text.NumberFormat

object NumberFormatUtils {

    /**
     * Formats an amount in the default locale's currency, e.g. 1234 gives "$1,234.00" in en_US.
     */
    fun currencyFormat(value: Long): String {
        return NumberFormat.getCurrencyInstance().format(value)
    }

    /**
     * Formats a fraction as a percent: 0.05 gives "5%", with at most maxFractionDigits digits.
     */
    fun percentFormat(value: Double, maxFractionDigits: Int): String {
        val format = NumberFormat.getPercentInstance()
        format.maximumFractionDigits = maxFractionDigits
        return format.format(value)
    }
}
