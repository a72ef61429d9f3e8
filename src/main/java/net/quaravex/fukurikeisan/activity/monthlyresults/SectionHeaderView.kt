/*
 * Shows a year heading for the monthly results list: the constructor inflates the header row
 * layout into this LinearLayout and keeps its label, and setup fills that label with a formatted
 * year.
 */
package net.quaravex.fukurikeisan.activity.monthlyresults

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import net.quaravex.fukurikeisan.R
import net.quaravex.fukurikeisan.lib.utils.StringUtils

class SectionHeaderView(context: Context) : LinearLayout(context) {
    private val yearLabel: TextView
    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.monthly_result_list_header_row, this, true)
        yearLabel = findViewById(R.id.yearLabel)
    }

    fun setup(year: Int) {
        yearLabel.text = StringUtils.spanYearFormat(resources, year)
    }
}
