/*
 * Finds the one text label once per holder and, on each bind, copies only the row's text into it,
 * ignoring detailText and isChecked.
 */
package net.quaravex.sttoolbox.view.recyclerview.list

import android.view.View
import android.widget.TextView
import net.quaravex.sttoolbox.R

/**
 * Shows the row's text only.
 */
class BasicRowViewHolder(view: View) : RowViewHolder(view) {
    companion object {
        val LAYOUT_RES_ID = R.layout.st_list_basic_row
    }

    val textLabel: TextView = view.findViewById(R.id.st_textLabel)

    override fun updateView(row: Row) {
        textLabel.text = row.text
    }
}
