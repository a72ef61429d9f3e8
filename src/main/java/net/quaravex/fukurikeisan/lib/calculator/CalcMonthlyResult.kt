/*
 * Holds one month's snapshot of the calculation as Long amounts. toString prints only year, month,
 * totalPrincipal and totalInterest.
 */
package net.quaravex.fukurikeisan.lib.calculator

import java.io.Serializable

class CalcMonthlyResult(var year: Int, var month: Int) : Serializable {
    var totalInvestimentAmount: Long = 0 // 元本合計
    var totalPrincipal: Long = 0 // これまでの積み立て
    var reservedInterest: Long = 0 // 積み立て金額に対しての利息合計
    var totalInterest: Long = 0 // 累計利息
    var totalProfit: Long = 0 // 利益

    override fun toString(): String {
        return String.format("year:%d month:%d totalPrincipal:%d totalInterest:%d", year, month, totalPrincipal, totalInterest)
    }
}
