package net.quaravex.sttoolbox.activity

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import net.quaravex.sttoolbox.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ToolboxActivitiesTest {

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
        assertEquals("Version 2.8", about.findViewById<TextView>(R.id.versionLabel).text.toString())
    }

    @Test
    fun textEditorShowsTextAndLengthAndReturnsTheEditOnDone() {
        val intent = TextEditorActivity.createIntent(RuntimeEnvironment.getApplication(),
            "Hello", "Memo", 100, "Save", "Discard?", "Changes are lost.")
        val editor = Robolectric.buildActivity(TextEditorActivity::class.java, intent).setup().get()
        assertEquals("Hello", editor.editTextView.text.toString())
        assertEquals("Memo", editor.editTextView.hint.toString())
        assertEquals("5", editor.textLengthView.text.toString())
        assertEquals("Save", editor.doneButton.text.toString())

        editor.editTextView.setText("Hi!")
        assertEquals("3", editor.textLengthView.text.toString())
        editor.doneButton.performClick()
        assertTrue(editor.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        assertEquals("Hi!", shadowOf(editor).resultIntent.getStringExtra(TextEditorActivity.KEY_TEXT))
    }
}
