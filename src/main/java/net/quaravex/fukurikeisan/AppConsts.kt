/*
 * Fixed values shared across the app: upper bounds for amounts, rates, periods and condition
 * count, the fraction digit count for rate formatting, a default currency code, page addresses, ad
 * test device ids and database file names.
 */
package net.quaravex.fukurikeisan

object AppConsts {
    const val SAMPLE_MODE = false
    const val PRIVACY_POLICY_URL = "https://app-publisher.example/app/fukuri/ja/privacy_policy"
    const val TERM_OF_USE_URL = "https://app-publisher.example/app/fukuri/ja/term_of_use"

    const val MAX_MONTHLY_RESERVED_AMOUNT: Long = 9999999
    const val MAX_NUMBER_OF_CALC_CONDITIONS = 100
    const val DEFAULT_CURRENCY_CODE = "USD"
    const val MAX_PERIOD = 99
    const val MAX_PRINCIPAL: Long = 999999999
    const val MAX_INPUT_RATE: Double = 999.0
    /**
     * Used as the fraction digit count both for the rate rows in CalcConditionAdapter and for the
     * profit rate in CalcResultView, so changing it changes both displays.
     */
    const val MAX_FRACTION_DIGITS: Int = 3

    // AdMob
    val TEST_DEVICE_IDS = arrayOf("B3EEABB8EE11C2BE770B684D95219ECB", "05A5999776F59D87AC1BB3CD8603CC8A")

    // ファイル名
    @Suppress("SpellCheckingInspection")
    const val APP_DATABASE_FILENAME = "application.db"
    @Suppress("SpellCheckingInspection")
    const val TEST_DATABASE_FILENAME = "test.db"
}
