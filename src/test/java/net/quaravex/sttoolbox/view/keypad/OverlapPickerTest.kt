/*
 * Checks the date picker, the time picker and the decimal keypad as overlay views hosted in a
 * Robolectric activity. Each is presented, driven by clicking its buttons by id, then dismissed.
 * Results reach the callbacks at the end of the hide animation, so every assertion on a callback's
 * effect or on visibility follows finishAnimation. One test also checks that a panel shown again
 * after an animated hide starts back at its resting offset.
 */
package net.quaravex.sttoolbox.view.keypad

import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import java.time.Duration
import java.util.Date
import net.quaravex.sttoolbox.R
import net.quaravex.sttoolbox.core.CalendarUtils
import net.quaravex.sttoolbox.core.ClockTime
import net.quaravex.sttoolbox.core.DateFormatUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OverlapPickerTest {
    /**
     * setup takes the activity through create, start and resume, so whatever hosted sets as
     * content sits in a live window.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val attrs = Robolectric.buildAttributeSet().build()

    /**
     * Makes the view the activity's whole content and returns it, so it can be built and hosted in
     * one expression; each call replaces the previously hosted view.
     */
    private fun <T : View> T.hosted(): T = also { activity.setContentView(it) }

    private fun View.click(id: Int) = findViewById<Button>(id).performClick()

    // Lets the hide animation end, which runs the block.
    private fun finishAnimation() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test
    fun datePickerHandsPickedDateOrCancels() {
        val picker = OverlapDatePicker(activity, attrs).hosted()
        var picked: Date? = null
        var cancelled = false
        picker.presentWithInitialDate(CalendarUtils.getDate(2024, 3, 15), false, { _, date -> picked = date }, null)
        assertEquals(View.VISIBLE, picker.visibility)
        // The first-day button moves the 15th to the 1st of the same month. After the animation,
        // Done hands that date to the block and leaves the picker invisible.
        picker.click(R.id.firstDayOfMonthButton)
        picker.click(R.id.doneButton)
        finishAnimation()
        assertEquals(CalendarUtils.getDate(2024, 3, 1), picked)
        assertEquals(View.INVISIBLE, picker.visibility)

        picked = null
        picker.presentWithInitialDate(null, true, { _, date -> picked = date }, { cancelled = true })
        // A click on the overlay button runs only the cancel block, so picked stays null.
        picker.click(R.id.st_overlapButton)
        finishAnimation()
        assertTrue(cancelled)
        assertNull(picked)
    }

    @Test
    fun panelsAreBackInPlaceWhenShownAgainAfterAnAnimatedDismiss() {
        // Shows without animation, hides with it, and shows again without it.
        fun View.reshow(present: () -> Unit, dismiss: () -> Unit) {
            // Settles any animation left over from an earlier picker before this one is presented.
            finishAnimation()
            present()
            dismiss()
            finishAnimation()
            present()
            // A panel at rest has no vertical translation; any other value means the hide
            // animation's offset carried into the next show.
            assertEquals(0f, findViewById<View>(R.id.st_contentBGView).translationY)
        }
        val date = OverlapDatePicker(activity, attrs).hosted()
        date.reshow({ date.presentWithInitialDate(null, false, null, null) }, { date.dismissAnimated(true, null) })
        var dismissed = false
        // With false, the dismiss is not animated, and the block runs at once without idling the
        // looper.
        date.dismissAnimated(false) { dismissed = true }
        assertTrue(dismissed)

        val time = OverlapTimePicker(activity, attrs).hosted()
        // The time picker and the keypad get the same check through their own present and dismiss
        // calls.
        time.reshow({ time.present(null, false, null, null) }, { time.dismiss(true, null) })

        val pad = DecimalKeypadView(activity, attrs).hosted()
        val listener = object : DecimalKeypadView.Listener {
            override fun onCancel() {}
            override fun onDone(value: Number?, isCancelled: Boolean) {}
            override fun onChangeValue(value: Number?) {}
        }
        pad.reshow({ pad.present(1, false, listener) }, { pad.dismiss(true) })
    }

    @Test
    fun lastDayButtonStopsAtMaximum() {
        val picker = OverlapDatePicker(activity, attrs).hosted()
        var picked: Date? = null
        picker.setMinMaxDate(CalendarUtils.getDate(2024, 1, 1), CalendarUtils.getDate(2024, 2, 10))
        // The initial date lies in the month of the maximum, so the last-day button shows the
        // maximum, the 10th, as month and day, and picks it.
        picker.presentWithInitialDate(CalendarUtils.getDate(2024, 2, 5), false, { _, date -> picked = date }, null)
        val lastDay = CalendarUtils.getDate(2024, 2, 10)
        assertEquals(DateFormatUtils.localizedFormatForMonthDay(lastDay),
            picker.findViewById<Button>(R.id.lastDayOfMonthButton).text.toString())
        picker.click(R.id.lastDayOfMonthButton)
        picker.click(R.id.doneButton)
        finishAnimation()
        assertEquals(lastDay, picked)
    }

    @Test
    fun timePickerSetsMinuteOrNow() {
        val picker = OverlapTimePicker(activity, attrs).hosted()
        var picked: ClockTime? = null
        picker.present(ClockTime(9, 7), false, { picked = it }, null)
        // minute30 replaces only the minute: 9:07 becomes 9:30.
        picker.click(R.id.minute30Button)
        picker.click(R.id.doneButton)
        finishAnimation()
        assertEquals(ClockTime(9, 30), picked)

        // The current time is read before and after the button press, so the check holds even if
        // the minute ticks over in between.
        val before = ClockTime()
        picker.present(ClockTime(9, 7), false, { picked = it }, null)
        picker.click(R.id.currentTimeButton)
        picker.click(R.id.doneButton)
        finishAnimation()
        assertTrue(picked == before || picked == ClockTime())

        var cancelled = false
        // The cancel button runs the cancel block and not the pick block.
        picker.present(null, true, { picked = null }, { cancelled = true })
        picker.click(R.id.cancelButton)
        finishAnimation()
        assertTrue(cancelled)
    }
}
