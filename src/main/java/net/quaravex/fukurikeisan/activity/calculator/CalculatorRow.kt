/*
 * Builds the list rows for the calculator screen, one factory per editable field. Each factory
 * pairs a RowType with a ValueType (Text, Currency, Rate or Year) and sets only the row's label
 * from string resources. The activity dispatches taps on rowType, so the RowType chosen here
 * decides which keypad opens.
 */
package net.quaravex.fukurikeisan.activity.calculator

import android.content.res.Resources
import net.quaravex.fukurikeisan.R
import net.quaravex.sttoolbox.view.listview.RightDetailRow

class CalculatorRow(rowType: CalcRow.RowType, valueType: CalcRow.ValueType) : CalcRow(rowType, valueType)
{
    /**
     * Each row gets its own RightDetailRow, which holds the label text.
     */
    val detailRow = RightDetailRow()

    companion object {
        // Factories need Resources only for the label, and no value is set here.
        fun createNameRow(resources: Resources): CalculatorRow {
            val row = CalculatorRow(RowType.Name, ValueType.Text)
            row.detailRow.text = resources.getString(R.string.name)
            return row
        }

        fun createPrincipalRow(resources: Resources): CalculatorRow {
            // Principal and monthly reserved amount both use ValueType.Currency.
            val row = CalculatorRow(RowType.Pricipal, ValueType.Currency)
            row.detailRow.text = resources.getString(R.string.principal)
            return row
        }

        fun createMonthlyReservedAmountRow(resources: Resources): CalculatorRow {
            val row = CalculatorRow(RowType.MonthlyReservedAmount, ValueType.Currency)
            row.detailRow.text = resources.getString(R.string.monthlyReservedAmount)
            return row
        }

        fun createAnnualInterestRateRow(resources: Resources): CalculatorRow {
            // Both rate rows use ValueType.Rate.
            val row = CalculatorRow(RowType.AnnualInterestRate, ValueType.Rate)
            row.detailRow.text = resources.getString(R.string.annualInterestRate)
            return row
        }

        fun createAnnualCostRateRow(resources: Resources): CalculatorRow {
            val row = CalculatorRow(RowType.AnnualCostRate, ValueType.Rate)
            row.detailRow.text = resources.getString(R.string.annualCostRate)
            return row
        }

        fun createPeriodRow(resources: Resources): CalculatorRow {
            // The period row is labelled with R.string.investimentSpan and uses ValueType.Year.
            val row = CalculatorRow(RowType.Period, ValueType.Year)
            row.detailRow.text = resources.getString(R.string.investimentSpan)
            return row
        }
    }
}
