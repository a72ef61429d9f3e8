/*
 * Row view that inflates a layout into itself and fills month, total principal and total interest
 * labels from one CalcMonthlyResult.
 */
package net.quaravex.fukurikeisan.activity.monthlyresults

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import net.quaravex.fukurikeisan.R
import net.quaravex.fukurikeisan.lib.calculator.CalcMonthlyResult
import net.quaravex.fukurikeisan.lib.utils.StringUtils
import net.quaravex.sttoolbox.core.NumberFormatUtils

@SuppressLint("ViewConstructor")
open class MonthRowView(
        context: Context,
        layoutResID: Int = R.layout.monthly_result_list_row) : LinearLayout(context) {

    private val monthLabel: TextView
    private val principalLabel: TextView
    private val interestLabel: TextView

    init {
        // Passing true for attachToRoot makes this LinearLayout the parent of the inflated
        // content. A layout supplied by a subclass must contain monthLabel, pricinpalLabel and
        // interestLabel, or the non-null assignments below fail during construction.
        LayoutInflater.from(context).inflate(layoutResID, this, true)
        monthLabel = findViewById(R.id.monthLabel)
        principalLabel = findViewById(R.id.pricinpalLabel)
        interestLabel = findViewById(R.id.interestLabel)
    }

    /**
     * May run again on a recycled view, and each call overwrites all three labels.
     */
    fun setup(result: CalcMonthlyResult) {
        monthLabel.text = StringUtils.localizedStringFromMonth(context, result.month)
        principalLabel.text = NumberFormatUtils.currencyFormat(result.totalPrincipal)
        interestLabel.text = NumberFormatUtils.currencyFormat(result.totalInterest)
    }
}
