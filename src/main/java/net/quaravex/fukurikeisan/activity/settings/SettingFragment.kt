/*
 * Shows the preference screen loaded from an XML resource and, on each resume, puts the app's
 * version name into the version entry's summary and makes three entries open a web page when
 * tapped. Entries absent from the XML are skipped through the null-safe calls.
 */
package net.quaravex.fukurikeisan.activity.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import net.quaravex.fukurikeisan.R
import net.quaravex.fukurikeisan.lib.core.AppContext

class SettingFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences)
    }

    override fun onResume() {
        super.onResume()
        val versionPreference = findPreference<Preference>("version")
        // Any failure while reading the package info is swallowed, leaving the version summary as
        // the XML set it.
        try {
            val activity = requireActivity()
            val info = activity.packageManager.getPackageInfo(activity.packageName, 0)
            versionPreference?.summary = info.versionName
        }
        catch (ignore: Throwable) {
        }
        setupOpenURLPref(KEY_WRITE_REVIEW, AppContext.shared.playStoreURL)
        setupOpenURLPref(KEY_TERM_OF_USE, "https://vendor.example/app/fukuri/ja/term_of_use")
        setupOpenURLPref(KEY_PRIVACY_POLICY, "https://vendor.example/app/fukuri/ja/privacy_policy")
    }

    private fun setupOpenURLPref(key: String, urlString: String) {
        val pref = findPreference<Preference>(key)
        pref?.setOnPreferenceClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(urlString)
                )
            )
            // Returning true marks the click as handled, so no further preference handling runs.
            true
        }
    }

    companion object {
        private const val KEY_WRITE_REVIEW = "write_review"
        private const val KEY_TERM_OF_USE = "term_of_use"
        private const val KEY_PRIVACY_POLICY = "privacy_policy"
    }
}
