package net.quaravex.sttoolbox.core

import java.util.Currency
import java.util.Locale

object LocaleUtils {

    /**
     * The locale's currency code, or defaultCode when the locale has no country or currency.
     */
    fun currencyCodeWithDefault(locale: Locale, defaultCode: String): String {
        return try {
            Currency.getInstance(locale)?.currencyCode ?: defaultCode
        } catch (e: IllegalArgumentException) {
            defaultCode
        }
    }
}
