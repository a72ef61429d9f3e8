/*
 * Builds display strings from string resources, picking a month label by resource name and a
 * year-span format by count.
 */
package net.quaravex.fukurikeisan.lib.utils

import android.content.Context
import android.content.res.Resources

import java.util.Locale

import net.quaravex.fukurikeisan.R

object StringUtils {
    fun localizedStringFromMonth(context: Context, month: Int): String {
        val resources = context.resources
        // Month 3 looks up "month3"; with no such resource getIdentifier returns 0 and getString
        // throws Resources.NotFoundException.
        val resourceName = "month${month}"
        return resources.getString(resources.getIdentifier(resourceName, "string", context.packageName))
    }

    fun spanYearFormat(resources: Resources, spanYear: Int, locale: Locale = Locale.getDefault()): String
            = String.format(locale, if (spanYear <= 1) {
                resources.getString(R.string.yearFormat)
            } else {
                resources.getString(R.string.yearsFormat)
            }, spanYear)
}
