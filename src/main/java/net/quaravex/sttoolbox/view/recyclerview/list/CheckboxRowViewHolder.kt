package net.quaravex.sttoolbox.view.recyclerview.list

import android.view.View
import android.widget.CheckBox
import net.quaravex.sttoolbox.R

/**
 * Shows the row's text beside a checkbox; a tap stores the new state in the row.
 */
class CheckboxRowViewHolder(view: View) : RowViewHolder(view) {
    companion object {
        val LAYOUT_RES_ID = R.layout.st_list_checkbox_row
    }

    val checkBox: CheckBox = view.findViewById(R.id.st_checkBox)

    override fun updateView(row: Row) {
        // The old listener goes first, so setting the state does not write to the row bound before.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.text = row.text
        checkBox.isChecked = row.isChecked
        checkBox.setOnCheckedChangeListener { _, isChecked -> row.isChecked = isChecked }
    }
}
