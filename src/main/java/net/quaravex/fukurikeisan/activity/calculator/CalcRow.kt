/*
 * A base row for the calculator list: each row fixes a RowType naming the condition field it shows
 * and a ValueType for that value's kind, both set once.
 */
package net.quaravex.fukurikeisan.activity.calculator

open class CalcRow {
    enum class RowType {
        ResultView,
        Name,
        Pricipal,
        MonthlyReservedAmount,
        AnnualInterestRate,
        AnnualCostRate,
        Period
    }
    enum class ValueType {
        None,
        Text,
        Currency,
        Rate,
        Year,
    }

    val rowType: RowType
    val valueType: ValueType

    internal constructor(rowType: RowType, valueType: ValueType) {
        this.rowType = rowType
        this.valueType = valueType
    }

}
