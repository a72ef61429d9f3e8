/*
 * A result row that holds the latest CalcResult, with row type ResultView and no value type.
 */
package net.quaravex.fukurikeisan.activity.calculator

import net.quaravex.fukurikeisan.lib.calculator.CalcResult

class CalcResultRow : CalcRow {

    var result: CalcResult? = null

    constructor() : super(RowType.ResultView, ValueType.None)

}
