/*
 * Clears every stored calculation condition and saves twenty sample ones through CalcConditionDAO,
 * all inside a single Transaction run on the app's OpenHelper.
 */
package net.quaravex.fukurikeisan.lib.debug

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import net.quaravex.fukurikeisan.R
import net.quaravex.fukurikeisan.lib.calculator.CalcCondition
import net.quaravex.fukurikeisan.lib.dao.CalcConditionDAO
import net.quaravex.fukurikeisan.lib.dao.OpenHelper
import net.quaravex.sttoolbox.database.dao.Transaction

object DebugSampleData {
    fun insertSampleData(context: Context) {
        Transaction<SQLiteDatabase>().run(OpenHelper.createAppHelper(context)) {
            val calcConditionDAO = CalcConditionDAO(it)
            val res = context.resources

            calcConditionDAO.deleteAll()
            for (i in 1..20) {
                val condition = CalcCondition.createWithDefaultValues()
                // The number comes from the current row count, so after deleteAll the names end in
                // 1 through 20, as long as each saveCondition adds one row.
                condition.name = "${res.getString(R.string.newCalculation)}${calcConditionDAO.countConditions() + 1L}"
                condition.principal = 0
                // For example, i = 3 gives a monthly amount of 300 and a rate of 0.03.
                condition.monthlyReservedAmount = 100L * i
                condition.annualInterestRate = i * 0.01
                calcConditionDAO.saveCondition(condition)
            }
            return@run true
        }
    }
}
