package net.quaravex.fukurikeisan.lib.calculator

import java.io.Serializable

/**
 * One year of results; Calculator adds its twelve monthly results in order.
 */
class CalcYearlyResult(var year: Int) : Serializable {
    var monthlyResults: ArrayList<CalcMonthlyResult> = ArrayList()
}
