package net.quaravex.sttoolbox.view.listview

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import net.quaravex.sttoolbox.R

/**
 * A list row with its label on the left and its detail text on the right.
 */
class RightDetailRowView(context: Context) : LinearLayout(context) {

    val textLabel: TextView
    val detailTextLabel: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.st_right_detail_row_view, this, true)
        textLabel = findViewById(R.id.st_textLabel)
        detailTextLabel = findViewById(R.id.st_detailTextLabel)
    }

    /**
     * Both texts are set on every call, so a recycled view shows the new row.
     */
    fun setup(row: RightDetailRow) {
        textLabel.text = row.text
        detailTextLabel.text = row.detailText
    }
}
