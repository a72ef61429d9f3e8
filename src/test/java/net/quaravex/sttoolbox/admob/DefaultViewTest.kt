/*
 * Checks DefaultView's message: a defaultMessage attribute in the layout appears on the button,
 * and without that attribute the view falls back to the st_adDefaultMessage string.
 */
package net.quaravex.sttoolbox.admob

import net.quaravex.sttoolbox.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DefaultViewTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun buttonShowsTheDefaultMessageOrElseTheLayoutText() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.defaultMessage, "No ad").build()
        assertEquals("No ad", DefaultView(app, attrs).messageButton.text.toString())
        // An empty attribute set leaves only the fallback text.
        val plain = DefaultView(app, Robolectric.buildAttributeSet().build())
        assertEquals(app.getString(R.string.st_adDefaultMessage), plain.message)
    }
}
