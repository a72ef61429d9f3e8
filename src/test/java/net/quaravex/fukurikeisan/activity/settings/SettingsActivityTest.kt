/*
 * Opens settings from the list's menu item and checks the version summary and that each link
 * preference starts a VIEW intent for its address. nextStartedActivity removes the intent it
 * returns, so each pass of the loop reads the intent its own click started.
 */
package net.quaravex.fukurikeisan.activity.settings

import android.content.Intent
import androidx.preference.Preference
import net.quaravex.fukurikeisan.R
import net.quaravex.fukurikeisan.activity.list.CalcListActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    @Test
    fun settingsShowVersionAndOpenEachLink() {
        val list = Robolectric.buildActivity(CalcListActivity::class.java).setup().get()
        shadowOf(list).clickMenuItem(R.id.settingsButton)
        // The settings activity is built from the intent the menu click started.
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        // The preferences live in the SettingFragment placed in fragment_container.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as SettingFragment

        assertEquals("2.8", fragment.findPreference<Preference>("version")!!.summary)
        mapOf(
            "write_review" to "https://play.google.com/store/apps/details?id=net.quaravex.fukurikeisan",
            "term_of_use" to "https://vendor.example/app/fukuri/ja/term_of_use",
            "privacy_policy" to "https://vendor.example/app/fukuri/ja/privacy_policy",
        ).forEach { (key, url) ->
            fragment.findPreference<Preference>(key)!!.performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(url, intent.dataString)
        }
    }
}
