/*
 * Builds strings from the application context's package name: the key for intent parameters and
 * the Play Store details URL for this app.
 */
package net.quaravex.fukurikeisan.lib.core

import android.content.Context

class Functions {

    companion object {
        fun getIntentParamsKey(context: Context): String {
            return context.applicationContext.packageName + ".Params"
        }

        fun getPlayStoreURL(context: Context): String {
            val packageName = context.applicationContext.packageName
            return "https://play.google.com/store/apps/details?id=$packageName"
        }
    }

}
