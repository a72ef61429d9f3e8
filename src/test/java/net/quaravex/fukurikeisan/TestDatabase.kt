package net.quaravex.fukurikeisan

import android.database.sqlite.SQLiteDatabase
import net.quaravex.fukurikeisan.lib.calculator.CalcCondition
import net.quaravex.fukurikeisan.lib.dao.CalcConditionDAO
import net.quaravex.fukurikeisan.lib.dao.OpenHelper
import net.quaravex.sttoolbox.database.dao.Transaction
import org.robolectric.RuntimeEnvironment

/** Runs block on the app database that AppLaunchManager copied at start. */
fun <R> withDao(block: (CalcConditionDAO) -> R): R =
    Transaction<SQLiteDatabase>().run(OpenHelper.createAppHelper(RuntimeEnvironment.getApplication())) {
        block(CalcConditionDAO(it))
    }

/** Stores a default condition under name, with the given rates. */
fun storeCondition(name: String, rate: Double = 0.05, cost: Double = 0.0): CalcCondition =
    CalcCondition.createWithDefaultValues().also {
        it.name = name
        it.annualInterestRate = rate
        it.annualCostRate = cost
        withDao { dao -> dao.saveCondition(it) }
    }

fun storedNames(): List<String> = withDao { dao -> dao.readConditions(null, 0).map { it.name } }
