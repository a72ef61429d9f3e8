/*
 * Binds one list row to a calculation condition and its result: the condition's name, the final
 * assets, and the final profit and profit rate. The last two each get a prefix and color that
 * depend on their sign. Child views are looked up once when the holder is created, and setup is
 * called on each bind, so a recycled row gets its text, colors and click handler replaced
 * together.
 */
package net.quaravex.fukurikeisan.activity.list

import android.view.View
import android.widget.TextView
import net.quaravex.fukurikeisan.AppConsts
import net.quaravex.fukurikeisan.R
import net.quaravex.fukurikeisan.lib.calculator.CalcCondition
import net.quaravex.fukurikeisan.lib.calculator.CalcResult
import net.quaravex.fukurikeisan.lib.core.AppContext
import net.quaravex.sttoolbox.core.NumberFormatUtils

class CalcRowViewHolder(view: View): RowViewHolder(view) {
    private val view: View

    val nameView: TextView
    val finalAssetsHeaderView: TextView
    val finalAssetsView: TextView
    val finalProfitHeaderView: TextView
    val finalProfitView: TextView
    val finalProfitRateView: TextView
    val moveIcon: View

    init {
        this.view = view

        // Views are found once here, so later binds only set text and colors. Each id must exist
        // in the row layout passed in.
        nameView = this.view.findViewById(R.id.name_view)
        finalAssetsHeaderView = this.view.findViewById(R.id.final_assets_header_view)
        finalAssetsView = this.view.findViewById(R.id.final_assets_view)
        finalProfitHeaderView = this.view.findViewById(R.id.final_profit_header_view)
        finalProfitView = this.view.findViewById(R.id.final_profit_view)
        finalProfitRateView = this.view.findViewById(R.id.final_profit_rate_view)
        moveIcon = this.view.findViewById(R.id.move_icon)
    }

    // View setup.
    fun setup(condition: CalcCondition, result: CalcResult, onClick: ((CalcCondition) -> Unit)) {
        val appContext = AppContext.shared

        // 最終損益.
        var finalProfit = NumberFormatUtils.currencyFormat(result.finalProfit)
        // Only a strictly positive profit gets a plus prefix and the gain color. Zero and negative
        // values both use the loss color, with the formatter's text left unchanged. For example,
        // 1500 becomes the formatted amount with a leading plus, while 0 shows without a prefix in
        // the loss color.
        if (result.finalProfit > 0) {
            finalProfit = "+${finalProfit}"
            finalProfitView.setTextColor(appContext.getColor(R.color.gainText))
        } else {
            finalProfitView.setTextColor(appContext.getColor(R.color.lossText))
        }
        // 最終損益率.
        val finalProfitRate = result.calcFinalProfitRate()
        // Applies the same sign rule as the profit to the rate from calcFinalProfitRate, formatted
        // as a percentage with at most MAX_FRACTION_DIGITS fraction digits.
        var finalProfitRateString = NumberFormatUtils.percentFormat(finalProfitRate, AppConsts.MAX_FRACTION_DIGITS)
        if (finalProfitRate > 0) {
            finalProfitRateString = "+${finalProfitRateString}"
            finalProfitRateView.setTextColor(appContext.getColor(R.color.gainText))
        } else {
            finalProfitRateView.setTextColor(appContext.getColor(R.color.lossText))
        }

        this.nameView.text = condition.name
        this.finalAssetsView.text = NumberFormatUtils.currencyFormat(result.finalAssets)
        this.finalProfitView.text = finalProfit
        this.finalProfitRateView.text = finalProfitRateString

        // Set on every bind so that a reused row reports the condition it currently shows, not the
        // one it was first bound to.
        this.view.setOnClickListener { _ ->
            onClick(condition)
        }
    }
}
