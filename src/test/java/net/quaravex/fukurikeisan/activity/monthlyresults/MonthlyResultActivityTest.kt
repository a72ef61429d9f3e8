/*
 * Opens the monthly results from the calculator's month-ahead button and checks the list's layout
 * and figures, then checks the adapter's view types on their own. Rows come in blocks of 13 per
 * year, a section header followed by twelve months, so the default condition gives ten blocks and
 * 130 rows. Position 0 and 13 are headers, 11 is November and 12 is the December row, which shows
 * the principal both after and before the reserved interest is added.
 */
package net.quaravex.fukurikeisan.activity.monthlyresults

import android.view.View
import android.widget.ListView
import android.widget.TextView
import net.quaravex.fukurikeisan.R
import net.quaravex.fukurikeisan.activity.calculator.CalcResultView
import net.quaravex.fukurikeisan.activity.calculator.CalculatorActivity
import net.quaravex.fukurikeisan.lib.calculator.CalcCondition
import net.quaravex.fukurikeisan.lib.calculator.Calculator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MonthlyResultActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    @Test
    fun monthAheadShowsYearHeadersMonthsAndDecemberPrincipal() {
        val calculator = Robolectric.buildActivity(CalculatorActivity::class.java,
            CalculatorActivity.createIntent(app, CalcCondition.createWithDefaultValues())).setup().get()
        // The month-ahead button lives in the CalcResultView at position 0; its click starts the
        // intent the results activity is built from.
        val conditionList = calculator.findViewById<ListView>(R.id.listView)
        (conditionList.adapter.getView(0, null, conditionList) as CalcResultView).monthAheadButton.performClick()

        val activity = Robolectric.buildActivity(MonthlyResultActivity::class.java, shadowOf(calculator).nextStartedActivity).setup().get()
        val list = activity.findViewById<ListView>(R.id.listView)
        val adapter = list.adapter
        assertEquals(10 * 13, adapter.count)
        assertTrue(adapter.getView(0, null, list) is SectionHeaderView)
        assertTrue(adapter.getView(13, null, list) is SectionHeaderView)
        val november = adapter.getView(11, null, list)
        assertEquals(app.getString(R.string.month11), text(november, R.id.monthLabel))
        // December shows 1,659,580 against 1,600,000 before the reserved interest is added, so
        // 59,580 of interest joins the principal at year end.
        assertEquals("$1,550,000.00", text(november, R.id.pricinpalLabel))
        val december = adapter.getView(12, null, list) as EndOfYearMonthRowView
        assertEquals("$1,659,580.00", text(december, R.id.pricinpalLabel))
        assertEquals("$1,600,000.00", text(december, R.id.principalBeforeAddingReservedInterestLabel))
    }

    @Test
    fun sectionMonthAndDecemberRowsHaveTheirOwnViewTypes() {
        // With period 2 there are 26 positions: 0 and 13 are headers, 1 to 11 months, and 12 and
        // 25 Decembers, which the sampled positions cover.
        val condition = CalcCondition.createWithDefaultValues().apply { period = 2 }
        val adapter = MonthlyResultAdapter(app, condition, Calculator().calculate(condition))
        val types = listOf(0, 1, 11, 12, 13, 25).map { adapter.getItemViewType(it) }
        assertEquals(types[0], types[4])
        assertEquals(types[1], types[2])
        assertEquals(types[3], types[5])
        assertEquals(3, types.toSet().size)
        // ListView needs every type below viewTypeCount to recycle views correctly.
        assertTrue(types.all { it < adapter.viewTypeCount })
    }
}
