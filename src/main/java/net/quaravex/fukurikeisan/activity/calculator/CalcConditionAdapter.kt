/*
 * Backs a list that shows one investment condition: the result row at position 0, then the name,
 * principal, monthly amount, interest rate, cost rate and period rows. Edits go through the
 * updateRow*Value methods, which write into the CalcCondition held by the adapter and then call
 * updateCondition. updateCondition reruns Calculator on that condition, rewrites every row's
 * detail text and notifies the list. The *ValueFromRowType methods read the current field for a
 * row type and return null when that type holds no value of the requested kind. getView gives the
 * result row a CalcResultView and every other row a RightDetailRowView.
 */
package net.quaravex.fukurikeisan.activity.calculator

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import net.quaravex.fukurikeisan.AppConsts
import net.quaravex.fukurikeisan.R
import net.quaravex.fukurikeisan.activity.calculator.CalcRow.RowType
import net.quaravex.fukurikeisan.lib.calculator.CalcCondition
import net.quaravex.fukurikeisan.lib.calculator.Calculator
import net.quaravex.fukurikeisan.lib.core.AppContext
import net.quaravex.fukurikeisan.lib.utils.StringUtils
import net.quaravex.sttoolbox.core.NumberFormatUtils
import net.quaravex.sttoolbox.view.listview.RightDetailRowView

/**
 * The update methods change the passed condition object in place, so any other holder of the same
 * CalcCondition sees each edit.
 */
class CalcConditionAdapter(context: Context, private var condition: CalcCondition) : ArrayAdapter<CalcRow>(context, 0) {
    val resultRow: CalcResultRow
    val nameRow: CalculatorRow
    val principalRow: CalculatorRow
    val monthlyReservedAmountRow: CalculatorRow
    val annualInterestRateRow: CalculatorRow
    val annualCostRateRow: CalculatorRow
    val periodRow: CalculatorRow
    private var listener: Listener? = null
    private val calculator = Calculator()

    init {
        val resources = context.resources
        resultRow = CalcResultRow()
        // Computed before the row is added, so the result row already has a result;
        // updateCondition at the end of init computes it again.
        resultRow.result = calculator.calculate(condition)
        // The add order fixes the list positions, from result at 0 to period at 6, while getView
        // and getItemViewType find the result row by identity, not by position.
        add(resultRow)
        nameRow = CalculatorRow.createNameRow(resources)
        add(nameRow)
        principalRow = CalculatorRow.createPrincipalRow(resources)
        add(principalRow)
        monthlyReservedAmountRow = CalculatorRow.createMonthlyReservedAmountRow(resources)
        add(monthlyReservedAmountRow)
        annualInterestRateRow = CalculatorRow.createAnnualInterestRateRow(resources)
        add(annualInterestRateRow)
        annualCostRateRow = CalculatorRow.createAnnualCostRateRow(resources)
        add(annualCostRateRow)
        periodRow = CalculatorRow.createPeriodRow(resources)
        add(periodRow)

        // Copies the condition's values into the row detail texts, so the rows reflect the
        // condition before any edit is made.
        this.updateCondition()
    }

    fun setListener(listener: CalcConditionAdapter.Listener) {
        this.listener = listener
    }


    fun updateCondition() {
        val resources = this.context.resources

        resultRow.result = calculator.calculate(condition)
        nameRow.detailRow.detailText = condition.name
        principalRow.detailRow.detailText = NumberFormatUtils.currencyFormat(condition.principal)
        monthlyReservedAmountRow.detailRow.detailText = NumberFormatUtils.currencyFormat(condition.monthlyReservedAmount)
        annualInterestRateRow.detailRow.detailText = NumberFormatUtils.percentFormat(condition.annualInterestRate, AppConsts.MAX_FRACTION_DIGITS)
        annualCostRateRow.detailRow.detailText = NumberFormatUtils.percentFormat(condition.annualCostRate, AppConsts.MAX_FRACTION_DIGITS)
        // The period is formatted with resources, unlike the amounts and rates, which use
        // NumberFormatUtils.
        periodRow.detailRow.detailText = StringUtils.spanYearFormat(resources, condition.period)

        // Without this the list would keep drawing the old texts and result after an edit.
        this.notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = this.getItem(position)
        // CalcRow and CalcResultRow define no equals, so this is a reference check against the
        // single resultRow instance.
        if (row == resultRow) {
            val resultView = if (convertView == null) {
                CalcResultView(context).apply {
                    // The listener is attached only when the view is first created. The lambda
                    // reads the adapter's listener field at tap time, so a later setListener still
                    // takes effect on a recycled view, and taps before any setListener do nothing.
                    this.monthAheadButton.setOnClickListener {
                        listener?.onClickMonthAheadButton()
                    }
                }
            } else {
                // The cast holds because getItemViewType gives the result row its own view type,
                // so the list recycles only a CalcResultView into this position.
                convertView as CalcResultView
            }
            resultView.setup(resultRow.result!!)
            return resultView
        }

        // Every row other than resultRow comes from a CalculatorRow factory in init, so this cast
        // holds for positions 1 to 6.
        val calcRow = row as CalculatorRow
        val appContext = AppContext.shared
        val cellView = if (convertView == null) {
            RightDetailRowView(context).apply {
                this.detailTextLabel.setTextColor(Color.BLACK)
                // Labels use the link color and detail texts are black; recycled views keep the
                // colors set here.
                this.textLabel.setTextColor(appContext.getColor(R.color.link))
            }
        } else {
            convertView as RightDetailRowView
        }
        cellView.setup(calcRow.detailRow)
        return cellView
    }

    fun OnClickRow(position: Int) {
        val row = this.getItem(position)
        when (row!!.rowType) {
            RowType.ResultView -> {
            }
            RowType.Name -> {
            }
            RowType.Pricipal -> {
            }
            RowType.MonthlyReservedAmount -> {
            }
            RowType.AnnualInterestRate -> {
            }
            RowType.AnnualCostRate -> {
            }
            RowType.Period -> {
            }
        }

    }


    /**
     * データバインド
     */
    fun stringValueFromRowType(rowType: RowType): String? {
        when (rowType) {
            RowType.ResultView -> return null
            RowType.Name -> return this.condition.name
            RowType.Pricipal -> return null
            RowType.MonthlyReservedAmount -> return null
            RowType.AnnualInterestRate -> return null
            RowType.AnnualCostRate -> return null
            RowType.Period -> return null
            else -> return null
        }
    }

    /**
     * Only Pricipal and MonthlyReservedAmount return a value; both are currency fields.
     */
    fun longValueFromRowType(rowType: RowType): Long? {
        when (rowType) {
            RowType.ResultView -> return null
            RowType.Name -> return null
            RowType.Pricipal -> return this.condition.principal
            RowType.MonthlyReservedAmount -> return this.condition.monthlyReservedAmount
            RowType.AnnualInterestRate -> return null
            RowType.AnnualCostRate -> return null
            RowType.Period -> return null
            else -> return null
        }
    }

    /**
     * Only Period returns a value, a count of years.
     */
    fun intValueFromRowType(rowType: RowType): Int? {
        when (rowType) {
            RowType.ResultView -> return null
            RowType.Name -> return null
            RowType.Pricipal -> return null
            RowType.MonthlyReservedAmount -> return null
            RowType.AnnualInterestRate -> return null
            RowType.AnnualCostRate -> return null
            RowType.Period -> return this.condition.period
            else -> return null
        }
    }

    /**
     * Interest rate and cost rate are returned exactly as stored, unformatted.
     */
    fun doubleValueFromRowType(rowType: RowType): Double? {
        when (rowType) {
            RowType.ResultView -> return null
            RowType.Name -> return null
            RowType.Pricipal -> return null
            RowType.MonthlyReservedAmount -> return null
            RowType.AnnualInterestRate -> return this.condition.annualInterestRate
            RowType.AnnualCostRate -> return this.condition.annualCostRate
            RowType.Period -> return null
            else -> return null
        }
    }

    /**
     * A row type that does not hold a string leaves the condition unchanged, but updateCondition
     * still runs, so the result is recalculated and all texts are redrawn either way.
     */
    fun updateRowStringValue(rowType: RowType, text: String) {
        when (rowType) {
            RowType.ResultView -> {}
            RowType.Name -> this.condition.name = text
            RowType.Pricipal -> {}
            RowType.MonthlyReservedAmount -> {}
            RowType.AnnualInterestRate -> {}
            RowType.AnnualCostRate -> {}
            RowType.Period -> {}
            else -> {}
        }
        this.updateCondition()
    }

    fun updateRowIntValue(rowType: RowType, value: Int) {
        when (rowType) {
            RowType.ResultView -> {}
            RowType.Name -> {}
            RowType.Pricipal -> {}
            RowType.MonthlyReservedAmount -> {}
            RowType.AnnualInterestRate -> {}
            RowType.AnnualCostRate -> {}
            RowType.Period -> this.condition.period = value
            else -> {}
        }
        this.updateCondition()
    }

    /**
     * Values are stored without any range check here, so limits such as AppConsts.MAX_PRINCIPAL
     * are not applied by this method.
     */
    fun updateRowLongValue(rowType: RowType, value: Long) {
        when (rowType) {
            RowType.ResultView -> {}
            RowType.Name -> {}
            RowType.Pricipal -> this.condition.principal = value
            RowType.MonthlyReservedAmount -> this.condition.monthlyReservedAmount = value
            RowType.AnnualInterestRate -> {}
            RowType.AnnualCostRate -> {}
            RowType.Period -> {}
            else -> {}
        }
        this.updateCondition()
    }

    /**
     * Rates are stored as passed and later displayed through percentFormat with
     * AppConsts.MAX_FRACTION_DIGITS.
     */
    fun updateRowDoubleValue(rowType: RowType, value: Double) {
        when (rowType) {
            RowType.ResultView -> {}
            RowType.Name -> {}
            RowType.Pricipal -> {}
            RowType.MonthlyReservedAmount -> {}
            RowType.AnnualInterestRate -> this.condition.annualInterestRate = value
            RowType.AnnualCostRate -> this.condition.annualCostRate = value
            RowType.Period -> {}
            else -> {}
        }
        this.updateCondition()
    }

    /**
     * Item ids are just positions, which stay fixed because rows are only added in init.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * The result row and the other rows use different views, so a recycled view goes only to a
     * row of its own type.
     */
    override fun getViewTypeCount(): Int {
        return 2
    }

    /**
     * ListView requires these values to lie between 0 and getViewTypeCount minus 1, so 0 marks the
     * result row and 1 every other row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (this.getItem(position) == resultRow) 0 else 1
    }

    companion object {
        private val PAGE_SIZE = Integer.MAX_VALUE
    }

    /**
     * Receives taps on the result view's month-ahead button once registered with setListener.
     */
    interface Listener {
        fun onClickMonthAheadButton()
    }
}
