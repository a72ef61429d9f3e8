/*
 * Drives the toolbox's about screen and text editor activity through Robolectric and checks what
 * they show and return. The about test uses a local subclass that sets the icon and name fields
 * the base activity reads. The editor tests start the activity with an intent from createIntent
 * and follow it through typing, the length limit, done and back.
 */
package net.quaravex.sttoolbox.activity

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import net.quaravex.sttoolbox.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ToolboxActivitiesTest {

    /**
     * The fields are set in init, so they are in place before the activity is created and fills
     * its views.
     */
    class AboutActivity : AboutBaseActivity() {
        init {
            appIconResId = android.R.drawable.sym_def_app_icon
            appName = "Sample"
        }
    }

    @Test
    fun aboutShowsIconNameAndPackageVersion() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertNotNull(about.findViewById<ImageView>(R.id.iconView).drawable)
        assertEquals("Sample", about.findViewById<TextView>(R.id.appNameLabel).text.toString())
        // The label is built from the package's version name.
        assertEquals("Version 2.8", about.findViewById<TextView>(R.id.versionLabel).text.toString())
    }

    /**
     * The intent carries the initial text, the hint, the maximum length, the done button title,
     * and the title and message of the discard prompt, as the assertions below read them back.
     */
    private fun openEditor(maxTextLength: Int = 100) = Robolectric.buildActivity(TextEditorActivity::class.java,
        TextEditorActivity.createIntent(RuntimeEnvironment.getApplication(),
            "Hello", "Memo", maxTextLength, "Save", "Discard?", "Changes are lost.")).setup().get()

    @Test
    fun textEditorShowsTextAndLengthAndReturnsTheEditOnDone() {
        val editor = openEditor()
        assertEquals("Hello", editor.editTextView.text.toString())
        assertEquals("Memo", editor.editTextView.hint.toString())
        // The length label counts characters: 5 for Hello, then 3 after the text becomes Hi!.
        assertEquals("5", editor.textLengthView.text.toString())
        assertEquals("Save", editor.doneButton.text.toString())

        editor.editTextView.setText("Hi!")
        assertEquals("3", editor.textLengthView.text.toString())
        editor.doneButton.performClick()
        assertTrue(editor.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        assertEquals("Hi!", shadowOf(editor).resultIntent.getStringExtra(TextEditorActivity.KEY_TEXT))
    }

    @Test
    fun textEditorTakesAtMostMaxTextLength() {
        // Appending to Hello stops at 8 characters, so only ", w" of ", world" gets in.
        val editor = openEditor(8)
        editor.editTextView.text.append(", world")
        assertEquals("Hello, w", editor.editTextView.text.toString())
    }

    @Test
    fun textEditorBackLeavesAtOnceUnlessEditedThenAsks() {
        // With no change made, back finishes the activity at once without a prompt.
        val untouched = openEditor()
        untouched.onBackPressedDispatcher.onBackPressed()
        assertTrue(untouched.isFinishing)

        val editor = openEditor()
        editor.editTextView.text.append("!")
        // Running the main looper's pending work lets the prompt appear, and lets button clicks
        // take effect, before either is checked.
        fun idle() = shadowOf(Looper.getMainLooper()).idle()
        fun back(): AlertDialog {
            editor.onBackPressedDispatcher.onBackPressed()
            idle()
            val alert = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals("Discard?", alert.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
            assertEquals("Changes are lost.", alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
            return alert
        }
        // Cancelling the prompt keeps the activity open with the edit intact.
        back().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(editor.isFinishing)
        assertEquals("Hello!", editor.editTextView.text.toString())

        // Confirming the prompt discards the edit: the activity finishes with RESULT_CANCELED
        // instead of returning text.
        back().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(editor.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).resultCode)
    }
}
