/*
 * Opens CalculatorActivity on a default condition named Plan and checks three things: its list
 * rows, the text pad that edits the name, and the LoadingView that holds the banner. Rows are
 * built straight from the list's adapter. Taps go through performItemClick, so the activity's own
 * click handling decides what opens.
 */
package net.quaravex.sttoolbox.view

import android.app.Activity
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import net.quaravex.fukurikeisan.R
import net.quaravex.fukurikeisan.activity.calculator.CalculatorActivity
import net.quaravex.fukurikeisan.lib.calculator.CalcCondition
import net.quaravex.sttoolbox.view.general.LoadingView
import net.quaravex.sttoolbox.view.keypad.TextPadView
import net.quaravex.sttoolbox.view.listview.RightDetailRowView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CalculatorViewsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val activity: Activity = Robolectric.buildActivity(CalculatorActivity::class.java,
        CalculatorActivity.createIntent(app, CalcCondition.createWithDefaultValues().apply { name = "Plan" })).setup().get()
    private val list = activity.findViewById<ListView>(R.id.listView)

    /**
     * Passing a null convertView makes the adapter build a fresh row on each call, so each read
     * shows the current data.
     */
    private fun row(position: Int) = list.adapter.getView(position, null, list) as RightDetailRowView

    private fun tap(position: Int) = list.performItemClick(row(position), position, position.toLong())

    @Test
    fun rowShowsLabelLeftAndValueRight() {
        // Row 2 shows the default principal formatted as currency.
        val principal = row(2)
        assertEquals(app.getString(R.string.principal), principal.textLabel.text)
        assertEquals("$1,000,000.00", principal.detailTextLabel.text)
        // The label is the first child, which puts it to the left of the value.
        assertEquals(principal.textLabel, principal.getChildAt(0))
    }

    @Test
    fun nameEditorCancelledByButtonOrOverlayKeepsName() {
        val pad = activity.findViewById<TextPadView>(R.id.textPadView)
        val edit = pad.findViewById<EditText>(R.id.st_editText)
        // The pad stays hidden until a row opens it.
        assertEquals(View.INVISIBLE, pad.visibility)
        // Both the cancel button and the overlay behind the pad must close the pad without saving.
        for (cancel in listOf(R.id.st_cancelButton, R.id.st_overlapButton)) {
            // Row 1 is the name row, and tapping it opens the pad filled with the current name.
            tap(1)
            assertEquals(View.VISIBLE, pad.visibility)
            assertEquals("Plan", edit.text.toString())
            edit.setText("Other")
            pad.findViewById<View>(cancel).performClick()
            // Advancing the main looper by a second lets posted or delayed work that hides the pad
            // run before its visibility is read.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            assertEquals(View.INVISIBLE, pad.visibility)
            // The edited text Other was dropped, and the row still shows Plan.
            assertEquals("Plan", row(1).detailTextLabel.text)
        }
    }

    @Test
    fun loadingViewShowsSpinnerOrStopMessage() {
        val loading = activity.findViewById<LoadingView>(R.id.loadingView)
        fun shown(id: Int) = loading.findViewById<View>(id).visibility == View.VISIBLE
        // The banner holder starts loading when the screen opens.
        assertEquals(listOf(true, true, false, false), listOf(R.id.st_progressBar, R.id.st_loadingMessageLabel,
            R.id.st_stopLoadingMessageLabel, R.id.st_reloadButton).map { shown(it) })

        // The third argument shows the reload button. The spinner goes away and the stop message
        // takes its place.
        loading.stopLoadingWithMessage("Failed", null, true)
        assertEquals(listOf(false, true, true), listOf(R.id.st_progressBar, R.id.st_stopLoadingMessageLabel, R.id.st_reloadButton).map { shown(it) })
        assertEquals("Failed", loading.findViewById<TextView>(R.id.st_stopLoadingMessageLabel).text)
        // When the reload argument is left at its default, the reload button stays hidden.
        loading.stopLoadingWithMessage("Failed")
        assertEquals(false, shown(R.id.st_reloadButton))
        loading.stopLoading()
        // stopLoading hides the whole view, not just its parts.
        assertEquals(View.GONE, loading.visibility)
    }

    @Test
    fun loadingViewShowsCallersMessageAndStopMessageColour() {
        val loading = LoadingView(activity)
        // A message set before startLoading replaces the label's text.
        loading.loadingMessage = "Fetching rates..."
        loading.startLoading()
        assertEquals("Fetching rates...", loading.findViewById<TextView>(R.id.st_loadingMessageLabel).text)

        val stopLabel = loading.findViewById<TextView>(R.id.st_stopLoadingMessageLabel)
        // A given colour tints the stop message. Without one, the text goes back to the st_text
        // colour.
        loading.stopLoadingWithMessage("Failed", Color.valueOf(Color.RED))
        assertEquals(Color.RED, stopLabel.currentTextColor)
        loading.stopLoadingWithMessage("Failed")
        assertEquals(app.getColor(R.color.st_text), stopLabel.currentTextColor)
    }
}
