/*
 * Drives a DecimalKeypadView under Robolectric by clicking its keys, found by their label text,
 * and reading its labels back. The tests check how typed digits, the point, min and max bounds,
 * empty values and cancelling come out. Each test shares one pad and one listener that records
 * each onDone value, and each onCancel as "cancel", in events. An assertion on events therefore
 * shows which completions fired and in what order. Every test calls present before pressing keys.
 */
package net.quaravex.sttoolbox.view.keypad

import android.view.View
import android.widget.GridView
import android.widget.TextView
import net.quaravex.sttoolbox.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DecimalKeypadViewTest {
    /**
     * JUnit makes a new test instance for each test method, so each test starts with a fresh pad
     * and an empty events list.
     */
    private val pad = DecimalKeypadView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build())
    private val events = mutableListOf<Any?>()
    private val listener = object : DecimalKeypadView.Listener {
        override fun onCancel() { events.add("cancel") }
        // Only the value is recorded, so a Done press that the pad refuses leaves events
        // unchanged; onChangeValue is ignored.
        override fun onDone(value: Number?, isCancelled: Boolean) { events.add(value) }
        override fun onChangeValue(value: Number?) {}
    }

    private fun press(vararg titles: String) {
        val grid = pad.findViewById<GridView>(R.id.st_gridView)
        // Creates every key view straight from the grid's adapter, so keys can be found without
        // laying the grid out.
        val keys = (0 until grid.adapter.count).map { grid.adapter.getView(it, null, grid) as TextView }
        // first throws when no key carries the title, so a renamed key fails the test at once;
        // titles are pressed in the given order.
        titles.forEach { title -> keys.first { it.text == title }.performClick() }
    }

    private fun label(id: Int) = pad.findViewById<TextView>(id).text.toString()

    @Test
    fun leadingZerosDroppedAndIntegerDigitsBoundedByMaxValue() {
        assertEquals(View.INVISIBLE, pad.visibility)
        pad.maxValue = 999
        pad.present(1234, false, listener)
        assertEquals(View.VISIBLE, pad.visibility)
        assertEquals("1,234", label(R.id.st_decimalLabel))
        // The typed digits replace 1234. "0" and "00" are only leading zeros and are dropped, so
        // "7" is the first digit that shows.
        press("0", "00", "7")
        assertEquals("7", label(R.id.st_decimalLabel))
        // "00" makes 700. "5" would make 7005, four integer digits where maxValue 999 allows
        // three, so it is ignored and Done reports 700 as a Long.
        press("00", "5", "Done")
        assertEquals(listOf<Any?>(700L), events)
    }

    @Test
    fun pointOnlyWithFractionsAndFractionDigitsBounded() {
        pad.maxValue = 999
        pad.present(null, false, listener)
        // With no fraction digits set, the point key is ignored, so 1, point, 2 reads as 12.
        press("1", ".", "2")
        assertEquals("12", label(R.id.st_decimalLabel))

        // Fractions allowed, though not required, take the point.
        pad.maxFractionDigits = 2
        pad.prefix = "¥"
        pad.suffix = "%"
        pad.present(null, false, listener)
        // With two fraction digits allowed, the third one, 4, is dropped, so Done reports 1.23 as
        // a Double.
        press("1", ".", "2", "3", "4", "Done")
        assertEquals(listOf<Any?>(1.23), events)
        assertEquals("¥", label(R.id.st_prefixLabel))
        assertEquals("%", label(R.id.st_suffixLabel))
    }

    @Test
    fun doneOnlyWithinMinAndMaxValue() {
        pad.minValue = 10
        pad.maxValue = 50
        pad.present(null, false, listener)
        // 5 is below minValue 10, so Done does nothing; "1" makes 51, above maxValue 50, so the
        // second Done does nothing either.
        press("5", "Done", "1", "Done")
        assertTrue(events.isEmpty())
        // Empty values are not allowed here, so Clear leaves 51 in place and Done still refuses
        // it.
        press("Clear", "Done")
        assertEquals("51", label(R.id.st_decimalLabel))
        // 50 lies on the upper bound, so Done accepts it.
        pad.present(50, false, listener)
        press("Done")
        assertEquals(listOf<Any?>(50L), events)
    }

    @Test
    fun clearedValueReportedAsNullWhereEmptyIsAllowed() {
        pad.allowsEmptyValue = true
        // With allowsEmptyValue on, Clear empties the label and Done reports null instead of a
        // number.
        pad.present(5, false, listener)
        press("Clear")
        assertEquals("", label(R.id.st_decimalLabel))
        press("Done")
        assertEquals(listOf<Any?>(null), events)
    }

    @Test
    fun cancelKeyAndOverlayCancel() {
        pad.present(5, false, listener)
        press("Cancel")
        // Presenting again re-arms the pad after the first cancel, so the overlay click is counted
        // on its own.
        pad.present(5, false, listener)
        pad.findViewById<View>(R.id.st_overlapButton).performClick()
        assertEquals(listOf<Any?>("cancel", "cancel"), events)
    }
}
