/*
 * Drives CalculatorActivity through its condition list: tapping rows opens the text pad or the
 * decimal keypad, key presses edit values, and each change updates both the row's detail text and
 * the result row's computed result. tap builds the row view from the adapter and performs the item
 * click, and keys clicks the views the keypad grid's adapter produces, so neither needs a laid-out
 * screen. The other tests check that scrolling keeps each row kind on recycling, and that save and
 * delete write through to the database read by withDao and finish with RESULT_OK.
 */
package net.quaravex.fukurikeisan.activity.calculator

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import net.quaravex.fukurikeisan.R
import net.quaravex.fukurikeisan.activity.list.CalcListActivity
import net.quaravex.fukurikeisan.lib.calculator.CalcCondition
import net.quaravex.fukurikeisan.withDao
import net.quaravex.sttoolbox.view.keypad.DecimalKeypadView
import net.quaravex.sttoolbox.view.keypad.TextPadView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CalculatorActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun open(condition: CalcCondition): Activity =
        Robolectric.buildActivity(CalculatorActivity::class.java, CalculatorActivity.createIntent(app, condition)).setup().get()

    private fun stored() = withDao { it.readConditions(null, 0) }

    @Test
    fun rowsOpenTheirEditorsAndEachChangeRecomputes() {
        val activity = open(CalcCondition.createWithDefaultValues())
        val list = activity.findViewById<ListView>(R.id.listView)
        val adapter = list.adapter as CalcConditionAdapter
        val pad = activity.findViewById<DecimalKeypadView>(R.id.decimalPadView)
        val textPad = activity.findViewById<TextPadView>(R.id.textPadView)
        val grid = pad.findViewById<GridView>(R.id.st_gridView)
        // Builds the row's view from the adapter and reports a click on it to the list, as a touch
        // on that row would.
        fun tap(position: Int) = list.performItemClick(adapter.getView(position, null, list), position, position.toLong())
        // Keys run 7 8 9 / 4 5 6 / 1 2 3 / 0 00 point / clear cancel done.
        fun keys(vararg positions: Int) = positions.forEach { grid.adapter.getView(it, null, grid).performClick() }

        // Seven rows with the result view at position 0; the default principal of 1,000,000 shows
        // with a dollar sign and two decimals.
        assertEquals(7, adapter.count)
        assertTrue(adapter.getView(0, null, list) is CalcResultView)
        assertEquals("$1,000,000.00", adapter.principalRow.detailRow.detailText)

        tap(1)
        assertEquals(View.VISIBLE, textPad.visibility)
        // Text goes straight into the pad's field, and done writes it to the name row.
        textPad.findViewById<EditText>(R.id.st_editText).setText("Plan")
        textPad.findViewById<View>(R.id.st_doneButton).performClick()
        assertEquals("Plan", adapter.nameRow.detailRow.detailText)

        tap(2)
        assertEquals(View.VISIBLE, pad.visibility)
        // The principal row limits entry to nine digits.
        assertEquals(999_999_999L, pad.maxValue)
        // By the key layout above, positions 7, 10, 10, 10 and 14 are 2, 00, 00, 00 and done, so
        // the entry is 2000000 and the row reads $2,000,000.00.
        keys(7, 10, 10, 10, 14)
        assertEquals("$2,000,000.00", adapter.principalRow.detailRow.detailText)
        // Checking the result row as well shows the change recomputed the result, not only the
        // row's label.
        assertEquals(8_000_000L, adapter.resultRow.result!!.totalInvestimentAmount)

        // Each row sets its own limits: row 3 allows seven digits, and row 5 switches the pad to a
        // percent suffix with a limit of 999.0.
        tap(3)
        assertEquals(9_999_999L, pad.maxValue)
        tap(5)
        assertEquals("%", pad.suffix)
        assertEquals(999.0, pad.maxValue)
        // Positions 6, 7 and 14 are 1, 2 and done, so the cost rate becomes 12%, and with that
        // cost the final profit turns negative.
        keys(6, 7, 14)
        assertEquals("12%", adapter.annualCostRateRow.detailRow.detailText)
        assertTrue(adapter.resultRow.result!!.finalProfit < 0)

        // Row 6 bounds its entry to 1 through 99.
        tap(6)
        assertEquals(1, pad.minValue)
        assertEquals(99, pad.maxValue)
    }

    @Test
    fun scrollingRecyclesEachRowViewForItsOwnKind() {
        val list = open(CalcCondition.createWithDefaultValues()).findViewById<ListView>(R.id.listView)
        // Idle lets the ListView lay out its rows first; six scrolls of 100 pixels down and back
        // make it recycle views, and a CalcResultView at the top again shows position 0 did not
        // get a recycled view of another kind.
        shadowOf(Looper.getMainLooper()).idle()
        repeat(6) { list.scrollListBy(100) }
        repeat(6) { list.scrollListBy(-100) }
        assertTrue(list.getChildAt(0) is CalcResultView)
    }

    @Test
    fun saveInsertsOrUpdatesAndDeleteRemoves() {
        // A new condition named Plan; saving returns RESULT_OK and finishes, and a fresh list then
        // shows one row.
        val added = open(CalcCondition.createWithDefaultValues().apply { name = "Plan" })
        added.findViewById<View>(R.id.saveButton).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(added).resultCode)
        assertTrue(added.isFinishing)
        val rows = Robolectric.buildActivity(CalcListActivity::class.java).setup().get()
            .findViewById<RecyclerView>(R.id.recyclerView).adapter!!
        assertEquals(1, rows.itemCount)

        // single() fails unless exactly one row is stored; saving it again with principal 5 must
        // update that row rather than add a second.
        val condition = stored().single()
        condition.principal = 5
        open(condition).findViewById<View>(R.id.saveButton).performClick()
        assertEquals(listOf(5L), stored().map { it.principal })

        // Opening the stored condition again lets delete find its row; afterwards the table is
        // empty and the activity finishes with RESULT_OK.
        val deleted = open(condition)
        deleted.findViewById<View>(R.id.deleteButton).performClick()
        assertEquals(0, stored().size)
        assertEquals(Activity.RESULT_OK, shadowOf(deleted).resultCode)
        assertTrue(deleted.isFinishing)
    }
}
