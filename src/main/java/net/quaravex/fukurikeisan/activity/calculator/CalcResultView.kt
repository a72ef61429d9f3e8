/*
 * Shows one calculation result: it inflates a layout with four labels and a month-ahead button,
 * and setup fills the labels from a CalcResult. Profit and profit rate get a leading plus sign and
 * the gain color only when they are above zero. Zero or negative values get the loss color and no
 * added sign, so a profit of exactly 0 is shown in the loss color. Calling setup again on a reused
 * view is enough, since it sets every label's text and both colors each time.
 */
package net.quaravex.fukurikeisan.activity.calculator

import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import net.quaravex.fukurikeisan.AppConsts
import net.quaravex.fukurikeisan.R
import net.quaravex.fukurikeisan.lib.calculator.CalcResult
import net.quaravex.fukurikeisan.lib.core.AppContext
import net.quaravex.sttoolbox.core.NumberFormatUtils

class CalcResultView(context: Context) : LinearLayout(context) {

    private val totalInvesitmentAmountLabel: TextView
    private val finalAssetsLabel: TextView
    private val finalProfitLabel: TextView
    private val finalProfitRateLabel: TextView
    /**
     * Public so the adapter can attach its click handler; this class sets no handler of its own.
     */
    val monthAheadButton: Button

    init {
        LayoutInflater.from(context).inflate(R.layout.calculator_result_view, this, true)
        totalInvesitmentAmountLabel = this.findViewById(R.id.totalInvesitmentAmountLabel)
        finalAssetsLabel = this.findViewById(R.id.finalAssetsLabel)
        finalProfitLabel = this.findViewById(R.id.finalProfitLabel)
        finalProfitRateLabel = this.findViewById(R.id.finalProfitRateLabel)
        monthAheadButton = this.findViewById(R.id.monthAheadButton)
    }

    fun setup(result: CalcResult) {
        val appContext = AppContext.shared
        // The plus is prepended to the already formatted text, so a negative amount keeps whatever
        // sign the formatter writes.
        var finalProfit = NumberFormatUtils.currencyFormat(result.finalProfit)
         if (result.finalProfit > 0) {
             finalProfit = "+$finalProfit"
             finalProfitLabel.setTextColor(appContext.getColor(R.color.gainText))
         } else {
             finalProfitLabel.setTextColor(appContext.getColor(R.color.lossText))
         }
        // The rate is judged on its own, so its color follows the rate's sign and not the profit
        // amount's.
        val finalProfitRate = result.calcFinalProfitRate();
        var profitRate = NumberFormatUtils.percentFormat(finalProfitRate, AppConsts.MAX_FRACTION_DIGITS)
        if (finalProfitRate > 0.0) {
            profitRate = "+$profitRate"
            finalProfitRateLabel.setTextColor(appContext.getColor(R.color.gainText))
        } else {
            finalProfitRateLabel.setTextColor(appContext.getColor(R.color.lossText))
        }

        totalInvesitmentAmountLabel.text = NumberFormatUtils.currencyFormat(result.totalInvestimentAmount)
        finalAssetsLabel.text = NumberFormatUtils.currencyFormat(result.finalAssets)
        finalProfitLabel.text = finalProfit
        finalProfitRateLabel.text = profitRate
    }
}
