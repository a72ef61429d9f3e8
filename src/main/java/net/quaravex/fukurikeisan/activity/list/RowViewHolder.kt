/*
 * Open base holder type that ListAdapter is declared over.
 */
package net.quaravex.fukurikeisan.activity.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class RowViewHolder(view: View) : RecyclerView.ViewHolder(view)
