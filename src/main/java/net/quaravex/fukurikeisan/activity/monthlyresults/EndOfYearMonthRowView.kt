/*
 * Row for a December entry that adds one amount to the usual month, principal and interest labels.
 * That amount is the previous month's total principal plus the condition's monthly reserved
 * amount. For example, 100000 plus 10000 is shown as 110000 in currency format.
 */
package net.quaravex.fukurikeisan.activity.monthlyresults

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import net.quaravex.fukurikeisan.R
import net.quaravex.fukurikeisan.lib.calculator.CalcCondition
import net.quaravex.fukurikeisan.lib.calculator.CalcMonthlyResult
import net.quaravex.sttoolbox.core.NumberFormatUtils

@SuppressLint("ViewConstructor")
class EndOfYearMonthRowView(context: Context) :
        MonthRowView(context, R.layout.monthly_result_list_end_of_year_month_row) {

    /**
     * Initialised after MonthRowView's init block has inflated the layout, so this id is already
     * in the view tree.
     */
    private val principalBeforeAddingReservedInterestLabel: TextView =
            findViewById(R.id.principalBeforeAddingReservedInterestLabel)

    fun setup(result: CalcMonthlyResult, previousMonthResult: CalcMonthlyResult, condition: CalcCondition) {
        super.setup(result)
        principalBeforeAddingReservedInterestLabel.text =
                NumberFormatUtils.currencyFormat(previousMonthResult.totalPrincipal + condition.monthlyReservedAmount)
    }
}
