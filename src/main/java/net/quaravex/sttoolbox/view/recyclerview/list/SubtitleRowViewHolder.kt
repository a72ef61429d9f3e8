/*
 * Looks up both labels once per holder; updateView overwrites both on every bind, so a recycled
 * view never keeps the previous row's texts.
 */
package net.quaravex.sttoolbox.view.recyclerview.list

import android.view.View
import android.widget.TextView
import net.quaravex.sttoolbox.R

/**
 * Shows the row's text with its detail text below it.
 */
class SubtitleRowViewHolder(view: View) : RowViewHolder(view) {
    companion object {
        val LAYOUT_RES_ID = R.layout.st_list_subtitle_row
    }

    val textLabel: TextView = view.findViewById(R.id.st_textLabel)
    val detailTextLabel: TextView = view.findViewById(R.id.st_detailTextLabel)

    override fun updateView(row: Row) {
        textLabel.text = row.text
        // An empty detailText leaves the second label blank but still present.
        detailTextLabel.text = row.detailText
    }
}
