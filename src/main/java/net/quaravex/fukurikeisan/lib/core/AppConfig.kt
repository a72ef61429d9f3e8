/*
 * Keeps two long values across launches, the ID of the last opened calculation condition and an
 * app-active counter, in a per-package SharedPreferences file. load copies the stored values into
 * the fields, and save writes them back and then reloads them. Callers normally go through the
 * lazily created shared instance.
 */
package net.quaravex.fukurikeisan.lib.core

import android.content.Context

class AppConfig {

    companion object {
        /**
         * Created on first access and reused afterwards; its fields stay zero until load is
         * called.
         */
        val shared: AppConfig by lazy {
            AppConfig()
        }

        private const val LAST_OPENED_CALC_CONDITION_KEY = "LastOpenedCalcConditionID"
        private const val APP_ACTIVE_COUNT_KEY = "AppActiveCount"

        /**
         * The file name is the package name plus ".AppConfig", so each package gets its own
         * preferences file.
         */
        private fun getPrefKey(context: Context): String {
            return context.packageName + ".AppConfig"
        }
    }

    var lastOpenedCalcConditionID: Long = 0
        private set
    var appActiveCount: Long = 0
    private var defaultCurrency: String? = null

    fun load(context: Context) {
        val pref = context.getSharedPreferences(getPrefKey(context), Context.MODE_PRIVATE)
        this.lastOpenedCalcConditionID = pref.getLong(LAST_OPENED_CALC_CONDITION_KEY, 0)
        this.appActiveCount = pref.getLong(APP_ACTIVE_COUNT_KEY, 0)
    }

    fun save(context: Context) {
        val editor = context.getSharedPreferences(getPrefKey(context), Context.MODE_PRIVATE).edit()
        editor.putLong(LAST_OPENED_CALC_CONDITION_KEY, this.lastOpenedCalcConditionID)
        editor.putLong(APP_ACTIVE_COUNT_KEY, this.appActiveCount)
        editor.apply()

        // apply updates the in-memory preferences at once, so this reload reads back the values
        // just written.
        this.load(context)
    }

    /**
     * This removes every stored key, but the fields keep their current values until load runs
     * again.
     */
    fun resetAndSave(context: Context) {
        val editor = context.getSharedPreferences(getPrefKey(context), Context.MODE_PRIVATE).edit()
        editor.clear()
        editor.apply()
    }

}
