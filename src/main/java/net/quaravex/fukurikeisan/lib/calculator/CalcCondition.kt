/*
 * Holds the inputs for one compound-interest calculation and is Serializable, so it can be passed
 * whole between components. Rates are fractions, so 0.05 means five percent. The period counts
 * years, because Calculator loops once per year over it. createWithDefaultValues fills a starting
 * set, taking the currency from the default locale.
 */
package net.quaravex.fukurikeisan.lib.calculator

import java.io.Serializable
import java.util.Locale
import net.quaravex.fukurikeisan.AppConsts
import net.quaravex.sttoolbox.core.LocaleUtils

class CalcCondition : Serializable {
    var id: Long = 0
    var name: String = ""
    var orderNo: Int = 0
    var principal: Long = 0 // 元本
    var currencyCode: String = AppConsts.DEFAULT_CURRENCY_CODE
    var monthlyReservedAmount: Long = 0 // 毎月の積み立て金額
    var annualInterestRate: Double = 0.0 // 表面利率
    var annualCostRate: Double = 0.0 // 年間コスト
    var period: Int = 0 // 期間

    companion object {
        const val NAME_MAX_LENGTH = 100

        /**
         * Defaults are 1,000,000 principal, 50,000 a month, 5% a year, no cost and ten years.
         */
        fun createWithDefaultValues(): CalcCondition {
            val locale = Locale.getDefault()
            val condition = CalcCondition()
            condition.principal = 1000000
            condition.monthlyReservedAmount = 50000
            condition.annualInterestRate = 0.05
            condition.period = 10
            // DEFAULT_CURRENCY_CODE is the fallback currency for the default locale.
            condition.currencyCode = LocaleUtils.currencyCodeWithDefault(locale, AppConsts.DEFAULT_CURRENCY_CODE)
            return condition
        }
    }
}
