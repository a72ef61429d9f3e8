/*
 * Builds a ListAdapter with one row of each RowViewType and creates and binds a holder for each
 * position, with no RecyclerView involved. It checks that each type gets its own holder class
 * showing the row's title and, where there is one, its detail. Clicking the check box then shows
 * that toggling the view writes back to isChecked on the row held in adapter.rows.
 */
package net.quaravex.sttoolbox.view.recyclerview.list

import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import net.quaravex.sttoolbox.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ListAdapterTest {

    @Test
    fun eachRowTypeGetsItsHolderShowingTheRow() {
        val adapter = ListAdapter()
        adapter.rows.add(Row(RowViewType.BASIC, "Basic"))
        adapter.rows.add(Row(RowViewType.SUBTITLE, "Title", "Subtitle"))
        adapter.rows.add(Row(RowViewType.RIGHT_DETAIL, "Name", "Detail"))
        adapter.rows.add(Row(RowViewType.CHECKBOX, "Check", isChecked = true))
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val holders = (0 until adapter.itemCount).map {
            // createViewHolder and bindViewHolder are the public RecyclerView.Adapter entry points
            // that call the adapter's own create and bind methods.
            adapter.createViewHolder(parent, adapter.getItemViewType(it)).also { holder -> adapter.bindViewHolder(holder, it) }
        }
        val shown = holders.map { holder ->
            val detail = holder.itemView.findViewById<TextView>(R.id.st_detailTextLabel)?.text
            holder.javaClass.simpleName + ":" + holder.itemView.findViewById<TextView>(
                if (holder is CheckboxRowViewHolder) R.id.st_checkBox else R.id.st_textLabel).text + (detail?.let { ":$it" } ?: "")
        }
        assertEquals(listOf("BasicRowViewHolder:Basic", "SubtitleRowViewHolder:Title:Subtitle",
            "RightDetailRowViewHolder:Name:Detail", "CheckboxRowViewHolder:Check"), shown)

        val checkBox = holders[3].itemView.findViewById<CheckBox>(R.id.st_checkBox)
        assertTrue(checkBox.isChecked)
        // The click turns the box from checked to unchecked, and the row in adapter.rows follows
        // it.
        checkBox.performClick()
        assertEquals(false, adapter.rows[3].isChecked)
    }
}
