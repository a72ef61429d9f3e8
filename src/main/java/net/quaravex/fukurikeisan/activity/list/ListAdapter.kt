/*
 * Backs a RecyclerView list of saved calculation conditions. reloadDataSet fills calcConditions
 * from the database, and each bound row shows a condition with the result Calculator computes for
 * it at bind time. Dragging a row reorders calcConditions and writes every row's orderNo back in
 * one transaction. Swiping removes the row from memory at once and hands it to DeleteUndoManager,
 * whose listener either deletes it from the database or reinserts it at its old index. Every
 * change to calcConditions is paired with the matching notify call, since item count, binding and
 * the callbacks all index that one list.
 */
package net.quaravex.fukurikeisan.activity.list

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import net.quaravex.fukurikeisan.R
import net.quaravex.fukurikeisan.lib.calculator.CalcCondition
import net.quaravex.fukurikeisan.lib.calculator.Calculator
import net.quaravex.fukurikeisan.lib.dao.CalcConditionDAO
import net.quaravex.fukurikeisan.lib.dao.OpenHelper
import net.quaravex.sttoolbox.database.dao.Transaction
import net.quaravex.sttoolbox.view.recyclerview.ItemTouchAdapter

class ListAdapter(private val context: Context) : ItemTouchAdapter<RowViewHolder>() {

    var onClickItem: ((CalcCondition) -> Unit)? = null

    /**
     * Held weakly so the adapter does not keep the RecyclerView reachable; onItemDismiss needs it
     * to pass to storeCondition.
     */
    private var recyclerView: WeakReference<RecyclerView> = WeakReference(null)
    private val calculator = Calculator()
    private val calcConditions = mutableListOf<CalcCondition>()
    private val deleteUndoManager = DeleteUndoManager()

    val calcListCount: Int
        get() = calcConditions.size

    init {
        deleteUndoManager.setListener(MyDeleteUndoManagerListener())
    }

    /**
     * Rebuilds from the database, so the list shows what is stored rather than anything held only
     * in memory.
     */
    fun resume() {
        reloadDataSet()
    }

    fun pause() {
        deleteUndoManager.dismissWithDelete()
    }

    fun reloadDataSet() {
        // Cleared before the read, so afterwards the list holds exactly the rows this read
        // returned.
        calcConditions.clear()
        Transaction<SQLiteDatabase>().run(OpenHelper.createAppHelper(context)) { db ->
            val calcs = CalcConditionDAO(db).readConditions(null, PAGE_SIZE)
            calcConditions.addAll(calcs)
            true
        }
        notifyDataSetChanged()
    }

    override fun getItemCount() = calcConditions.size

    fun getCalcConditionAt(position: Int): CalcCondition {
        return calcConditions[position]
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = WeakReference(recyclerView)
    }

    /**
     * Every viewType gets a CalcRowViewHolder, which matches getItemViewType returning only
     * VIEW_TYPE_CALC.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.calc_list_calc_row, parent, false)
        val holder = CalcRowViewHolder(view)
        holder.moveIcon.setOnTouchListener(MoveButtonTouchListener(holder))
        return holder
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        when (holder) {
            is CalcRowViewHolder -> {
                val condition = calcConditions[position]
                // The result is recomputed on each bind rather than cached per row.
                val result = calculator.calculate(condition)
                holder.setup(condition, result) { onClickItem?.invoke(it) }
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE_CALC
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // For example, moving index 0 to 2 in [A, B, C] removes A to give [B, C], then inserts it
        // at 2 to give [B, C, A].
        val item = calcConditions.removeAt(fromPosition)
        calcConditions.add(toPosition, item)
        notifyItemMoved(fromPosition, toPosition)

        // Every row is rewritten, not just the moved one, because all rows between the two indices
        // shift; the example above saves B=0, C=1, A=2.
        updateItemsOrder()
        return true
    }

    override fun onItemDismiss(position: Int) {
        // The row leaves the list now, but its database row is deleted only when the undo manager
        // reports onDelete.
        val item = calcConditions.removeAt(position)
        notifyItemRemoved(position)
        // The hand-off to the undo manager happens only while the RecyclerView is still reachable
        // through the weak reference.
        recyclerView.get()?.let { view ->
            deleteUndoManager.storeCondition(view, position, item)
        }
    }

    fun updateItemsOrder() {
        Transaction<SQLiteDatabase>().run(OpenHelper.createAppHelper(context)) { db ->
            val dao = CalcConditionDAO(db)
            calcConditions.forEachIndexed { index, calcCondition ->
                calcCondition.orderNo = index
                dao.saveCondition(calcCondition)
            }
            true
        }
    }

    private fun deleteConditionFromDB(condition: CalcCondition) {
        Transaction<SQLiteDatabase>().run(OpenHelper.createAppHelper(context)) { db ->
            val dao = CalcConditionDAO(db)
            dao.deleteConditionByID(condition.id)
            true
        }
    }

    private inner class MoveButtonTouchListener(private val viewHolder: CalcRowViewHolder) :
        View.OnTouchListener {
        /**
         * Starts a drag on any touch event on the move icon, not only the first press, and returns
         * true so the icon consumes the touch.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            startDrag(viewHolder)
            return true
        }
    }

    private inner class MyDeleteUndoManagerListener : DeleteUndoManager.Listener {
        override fun onDelete(originalPosition: Int, condition: CalcCondition) {
            deleteConditionFromDB(condition)
        }

        override fun onUndo(originalPosition: Int, condition: CalcCondition) {
            // originalPosition must not exceed the current size, or add throws
            // IndexOutOfBoundsException; rows moved or removed since the swipe change where it
            // lands.
            calcConditions.add(originalPosition, condition)
            notifyItemInserted(originalPosition)
        }
    }

    companion object {
        /**
         * The largest Int, so the page size puts no practical bound on how many conditions are
         * read.
         */
        private val PAGE_SIZE = Int.MAX_VALUE
        const val VIEW_TYPE_CALC = 1
    }
}
