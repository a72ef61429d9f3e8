/*
 * Checks AlertDialogFactory's OK and confirm dialogs and SimpleAlertDialogFragment. The first test
 * clicks each dialog's button and records which callback runs. The second shows the fragment's
 * dialog, recreates the activity and checks that the fragment is not brought back.
 */
package net.quaravex.sttoolbox.dialog

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AlertDialogFactoryTest {

    @Test
    fun okAndConfirmDialogsCallTheirListeners() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val calls = ArrayList<String>()
        val listener = object : AlertDialogFactory.ConfirmListener {
            override fun onClickCancel() { calls.add("cancel") }
            override fun onClickOK() { calls.add("ok") }
        }
        // The lambda is the OK dialog's click callback.
        val okDialog = AlertDialogFactory.createOKDialog(activity, "Saved", android.R.string.ok) { calls.add("okDialog") }
        val confirm = AlertDialogFactory.createConfirmDialog(activity, "Delete?", android.R.string.ok, android.R.string.cancel, listener)
        // A second confirm dialog is needed for the positive click, because clicking a button
        // dismisses the first.
        val confirm2 = AlertDialogFactory.createConfirmDialog(activity, "Delete?", android.R.string.ok, android.R.string.cancel, listener)

        okDialog.show()
        assertEquals("Saved", okDialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        okDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        confirm.show()
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        confirm2.show()
        confirm2.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Dialog button clicks are delivered through the main looper, so idling runs the callbacks
        // before their order is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("okDialog", "cancel", "ok"), calls)
    }

    @Test
    fun fragmentDialogClosesWhenItsScreenIsRecreated() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // The fragment takes a configured builder rather than a built dialog.
        SimpleAlertDialogFragment(AlertDialog.Builder(controller.get()).setMessage("Saved"))
            .show(controller.get().supportFragmentManager, "alert")
        // Idling commits the fragment transaction, so the dialog is showing by the next check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Saved", (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // After recreation no fragment with the tag is found, so the dialog is not shown again.
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("alert"))
    }
}
