/*
 * Holds a single just-removed calculation condition, with its former list position, while an undo
 * snackbar is shown. storeCondition records the removal and shows the snackbar. Its Undo action
 * hands the pair back through onUndo, while dismissWithDelete hands it to onDelete instead. Either
 * way the state is cleared afterwards.
 */
package net.quaravex.fukurikeisan.activity.list

import android.view.View
import com.google.android.material.snackbar.Snackbar
import net.quaravex.fukurikeisan.R
import net.quaravex.fukurikeisan.lib.calculator.CalcCondition
import net.quaravex.fukurikeisan.lib.core.AppContext

class DeleteUndoManager {
    interface Listener {
        // Undoされたとき
        fun onUndo(originalPosition: Int, condition: CalcCondition)
        // データが削除されたとき
        fun onDelete(originalPosition: Int, condition: CalcCondition)
    }

    private var listener: Listener? = null
    private var snackbar: Snackbar? = null

    /**
     * A value of -1 together with a null removedCondition means nothing is pending; dismiss
     * restores both.
     */
    private var originalPosition: Int = -1
    private var removedCondition: CalcCondition? = null

    fun setListener(listener: Listener) {
        this.originalPosition = -1
        this.listener = listener
    }

    fun storeCondition(view: View,
                       position: Int,
                       removedCondition: CalcCondition) {
        val resources = view.resources
        // Clears any earlier pending removal first, which drops it without calling onDelete, so
        // only the newest removal can be undone.
        dismiss()

        originalPosition = position
        this.removedCondition = removedCondition

        val appContext = AppContext.shared
        snackbar = Snackbar.make(view, appContext.getString(R.string.message_UndoDelete), Snackbar.LENGTH_LONG)
        snackbar!!.setActionTextColor(appContext.getColor(R.color.undoSnackbarActionTextColor))
        snackbar!!.setAction(resources.getString(R.string.undo)) {
            // originalPosition is read when Undo is tapped. It still holds the stored position
            // then, because any newer storeCondition would have replaced this snackbar.
            this@DeleteUndoManager.listener?.onUndo(originalPosition, removedCondition)

            dismiss()
        }
        snackbar!!.show()
    }

    fun dismissWithDelete() {
        // Nothing is reported when no listener is set or no removal is pending, but the snackbar
        // and state are still cleared.
        if (listener != null && removedCondition != null) {
            listener!!.onDelete(originalPosition, removedCondition!!)
        }
        dismiss()
    }

    private fun dismiss() {
        if (snackbar != null) {
            snackbar!!.dismiss()
            snackbar = null
        }

        originalPosition = -1
        removedCondition = null
    }
}
