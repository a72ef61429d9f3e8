/*
 * Runs a month-by-month savings simulation from a CalcCondition and returns a CalcResult with one
 * CalcYearlyResult per year, each holding twelve CalcMonthlyResult entries. Interest is figured
 * every month on the saved amount but is only folded into that amount in month 12, so compounding
 * is yearly. Stored amounts are capped at maxAmount.
 */
package net.quaravex.fukurikeisan.lib.calculator

import kotlin.math.floor
import kotlin.math.min

class Calculator {

    /**
     * Cap applied through min to the running amounts and to the result totals.
     */
    private val maxAmount = 999999999999L

    fun calculate(condition: CalcCondition): CalcResult {

        val result = CalcResult()

        var reservedAmount = condition.principal // 積み立て済み金額（元本＋毎月の積立）
        var reservedInterestTotal: Long = 0 // 積み立て済み金額に対しての利息
        var planReservedInterestTotal: Long = 0 // 累計利息
        var planedReservedAmount: Long // 積み立て予定額

        // 表面利率から実効利率を算出
        val effectiveInterestRate = (condition.annualInterestRate - condition.annualCostRate) / 12

        // 計算
        for (year in 1..condition.period) {
            val yearlyResult = CalcYearlyResult(year)
            result.yearlyResults.add(yearlyResult)

            for (month in 1..12) {

                val monthlyResult = CalcMonthlyResult(year, month)

                // 毎月、積立金額を積み立てる
                planedReservedAmount = reservedAmount + condition.monthlyReservedAmount
                // Example: at 12% a year with no cost, the monthly rate is 0.01. On 100,000 with
                // no deposits, months 1 to 11 each earn about 1,000. Month 12 therefore adds about
                // 11,000, and the interest on 111,000 starts the next year's total.
                if (month == 12) {
                    // 11ヶ月目までの積み立て予定額に対して、年利分が加算される
                    planedReservedAmount += reservedInterestTotal
                    reservedInterestTotal = 0
                }

                // その月の積み立て金額に対する利息
                val reservedInterest = floor(planedReservedAmount * effectiveInterestRate).toLong()

                // 計算結果を設定
                reservedAmount = min(planedReservedAmount, maxAmount)  // 積み立て金額
                reservedInterestTotal = min(reservedInterestTotal + reservedInterest, maxAmount) // その月までの累計利息（今月の利息が加算される）
                planReservedInterestTotal = min(planReservedInterestTotal + reservedInterest, maxAmount) // その月までの累計利息

                monthlyResult.year = year
                monthlyResult.month = month
                monthlyResult.totalPrincipal = reservedAmount
                // Counts deposits made so far. For example, year 2 month 3 counts 15 monthly
                // deposits on top of the principal.
                monthlyResult.totalInvestimentAmount = condition.principal + (condition.monthlyReservedAmount * ((year - 1) * 12)) + (condition.monthlyReservedAmount * month)
                monthlyResult.totalInvestimentAmount = min(monthlyResult.totalInvestimentAmount, maxAmount)

                monthlyResult.reservedInterest = reservedInterestTotal
                monthlyResult.totalInterest = planReservedInterestTotal
                yearlyResult.monthlyResults.add(monthlyResult)
            }
        }

        // 最終資産
        result.finalAssets = min(reservedAmount + reservedInterestTotal, maxAmount)

        // 元本合計
        result.totalInvestimentAmount = condition.principal + (condition.monthlyReservedAmount * 12 * condition.period)
        result.totalInvestimentAmount = min(result.totalInvestimentAmount, maxAmount)

        // 利益合計
        result.finalProfit = result.finalAssets - result.totalInvestimentAmount
        result.finalProfit = min(result.finalProfit, maxAmount)

        return result
    }
}
