package net.quaravex.sttoolbox.view.recyclerview.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of ListAdapter's holders; updateView shows a row on a new or recycled view.
 */
abstract class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun updateView(row: Row)
}
