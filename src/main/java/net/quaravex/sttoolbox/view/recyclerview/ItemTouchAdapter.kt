package net.quaravex.sttoolbox.view.recyclerview

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter whose rows can be swiped away and dragged into a new order. Drags start only through
 * startDrag, for example from a row's move icon; swipes start from the row itself.
 */
abstract class ItemTouchAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    private val itemTouchHelper = ItemTouchHelper(TouchCallback())

    /**
     * Called for each step of a drag. Returns true when the item was moved.
     */
    abstract fun onItemMove(fromPosition: Int, toPosition: Int): Boolean

    /**
     * Called when the row at position was swiped away.
     */
    abstract fun onItemDismiss(position: Int)

    fun startDrag(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper.startDrag(viewHolder)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        itemTouchHelper.attachToRecyclerView(null)
    }

    private inner class TouchCallback : ItemTouchHelper.Callback() {
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, ItemTouchHelper.START or ItemTouchHelper.END)
        }

        // Long presses do not start a drag; only startDrag does.
        override fun isLongPressDragEnabled(): Boolean = false

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            return onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            onItemDismiss(viewHolder.bindingAdapterPosition)
        }
    }
}
