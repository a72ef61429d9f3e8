/*
 * Shows an app's icon, name and installed version on an about screen, with subclasses supplying
 * the icon and name.
 */
package net.quaravex.sttoolbox.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import net.quaravex.sttoolbox.databinding.StAboutBaseActivityBinding

open class AboutBaseActivity: AppCompatActivity() {

    /**
     * onCreate reads these once, so subclasses must set them before calling super.onCreate; later
     * changes do not reach the views.
     */
    var appIconResId: Int = 0
    var appName: String = ""

    private lateinit var binding: StAboutBaseActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = StAboutBaseActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // バインディング
        binding.iconView.setImageResource(appIconResId)
        binding.appNameLabel.text = appName
        // The version string is read from the package manager for this app's own package.
        binding.versionLabel.text = "Version ${packageManager.getPackageInfo(packageName, 0).versionName}"
    }
}
