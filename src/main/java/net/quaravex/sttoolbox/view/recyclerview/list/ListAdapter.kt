/*
 * Displays a list of rows in a RecyclerView, choosing a layout for each row from its RowViewType.
 * getItemViewType reports the enum ordinal, onCreateViewHolder maps it back to a holder and
 * layout, and onBindViewHolder passes the row to that holder.
 */
package net.quaravex.sttoolbox.view.recyclerview.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ListAdapter : RecyclerView.Adapter<RowViewHolder>() {
    /**
     * Every count, type and bind call reads this public list by position, so callers must notify
     * the adapter after changing it.
     */
    val rows = ArrayList<Row>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        // Compares ordinals, matching getItemViewType; for example, a CHECKBOX row yields 3 and
        // gets a CheckboxRowViewHolder.
        return if (viewType == RowViewType.BASIC.ordinal) {
            // With attachToRoot set to false, RecyclerView attaches the view itself but still gets
            // the parent's layout params.
            val view = LayoutInflater.from(parent.context).inflate(
                BasicRowViewHolder.LAYOUT_RES_ID, parent, false
            )
            BasicRowViewHolder(view)
        } else if (viewType == RowViewType.SUBTITLE.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(
                SubtitleRowViewHolder.LAYOUT_RES_ID, parent, false
            )
            SubtitleRowViewHolder(view)
        } else if (viewType == RowViewType.RIGHT_DETAIL.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(
                RightDetailRowViewHolder.LAYOUT_RES_ID, parent, false
            )
            RightDetailRowViewHolder(view)
        } else if (viewType == RowViewType.CHECKBOX.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(
                CheckboxRowViewHolder.LAYOUT_RES_ID, parent, false
            )
            CheckboxRowViewHolder(view)
        } else {
            // Unknown view types fall back to the basic row layout.
            val view = LayoutInflater.from(parent.context).inflate(
                BasicRowViewHolder.LAYOUT_RES_ID, parent, false
            )
            BasicRowViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        holder.updateView(rows[position])
    }

    override fun getItemCount(): Int {
        return rows.size
    }

    override fun getItemViewType(position: Int): Int {
        return rows[position].rowViewType.ordinal
    }
}
