package net.quaravex.sttoolbox.core

import android.content.Context
import androidx.core.content.ContextCompat

/**
 * Base of an app's shared context. Holds the application context, never an activity.
 */
open class STAppContext(context: Context) {

    val applicationContext: Context = context.applicationContext

    /**
     * True while the app shows fixed data for store screenshots.
     */
    open val isScreenshotMode: Boolean
        get() = false

    fun getString(id: Int): String {
        return applicationContext.getString(id)
    }

    fun getColor(id: Int): Int {
        return ContextCompat.getColor(applicationContext, id)
    }
}
