/*
 * Builds AlertDialogs from a message, given as a string resource or plain text, with an OK button
 * and, for confirm dialogs, a cancel button. Each builder is turned into a dialog at once, and
 * showing it is left to the caller. Button clicks are forwarded to the given lambda or
 * ConfirmListener.
 */
package net.quaravex.sttoolbox.dialog

import android.content.Context

import androidx.appcompat.app.AlertDialog

object AlertDialogFactory {
    /**
     * Used by the confirm dialogs: the positive button calls onClickOK and the negative button
     * calls onClickCancel.
     */
    interface ConfirmListener {
        fun onClickCancel()
        fun onClickOK()
    }

    /**
     * When onClickOK is omitted, tapping OK only dismisses the dialog.
     */
    fun createOKDialog(
        context: Context,
        messageResId: Int,
        okResId: Int,
        onClickOK: (() -> Unit)? = null,
    ): AlertDialog = AlertDialog.Builder(context)
        .setMessage(messageResId)
        .setPositiveButton(okResId) { _, _ -> onClickOK?.invoke() }
        .create()

    fun createOKDialog(
        context: Context,
        message: String,
        okResId: Int,
        onClickOK: (() -> Unit)? = null,
    ): AlertDialog = AlertDialog.Builder(context)
        .setMessage(message)
        .setPositiveButton(okResId) { _, _ -> onClickOK?.invoke() }
        .create()

    fun createConfirmDialog(
        context: Context,
        messageResId: Int,
        okResId: Int,
        cancelResId: Int,
        listener: ConfirmListener,
    ): AlertDialog = AlertDialog.Builder(context)
        .setMessage(messageResId)
        .setPositiveButton(okResId) { _, _ -> listener.onClickOK() }
        .setNegativeButton(cancelResId) { _, _ -> listener.onClickCancel() }
        .create()

    /**
     * Same as the resource-id version above, but takes the message as text that is already
     * resolved.
     */
    fun createConfirmDialog(
        context: Context,
        message: String,
        okResId: Int,
        cancelResId: Int,
        listener: ConfirmListener,
    ): AlertDialog = AlertDialog.Builder(context)
        .setMessage(message)
        .setPositiveButton(
            okResId,
        ) { _, _ -> listener.onClickOK() }
        .setNegativeButton(
            cancelResId,
        ) { _, _ -> listener.onClickCancel() }
        .create()

}
