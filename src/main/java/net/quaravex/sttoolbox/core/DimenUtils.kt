package net.quaravex.sttoolbox.core

import android.content.Context
import android.util.TypedValue

object DimenUtils {
    /**
     * Converts dp to pixels with the display's density.
     */
    fun dp2px(context: Context, dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
    }
}
