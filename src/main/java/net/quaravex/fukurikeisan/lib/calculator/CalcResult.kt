/*
 * Holds the totals and per-year breakdown from one calculation.
 */
package net.quaravex.fukurikeisan.lib.calculator

import java.io.Serializable

class CalcResult : Serializable {
    var totalInvestimentAmount: Long = 0 // 元本合計
    var finalAssets: Long = 0 // 最終資産
    var finalProfit: Long = 0 // 最終利益
    var yearlyResults: ArrayList<CalcYearlyResult> = ArrayList()

    /**
     * Gives profit as a fraction of the total invested. A zero total gives NaN or Infinity rather
     * than throwing.
     */
    fun calcFinalProfitRate(): Double {
        return finalProfit.toDouble() / totalInvestimentAmount
    }
}
