package net.quaravex.fukurikeisan.activity.settings

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import net.quaravex.fukurikeisan.databinding.SettingsActivityBinding

/**
 * Hosts SettingFragment in the layout's fragment container.
 */
class SettingsActivity : AppCompatActivity() {

    private lateinit var binding: SettingsActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, SettingFragment())
                .commit()
        }
    }
}
