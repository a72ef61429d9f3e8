package net.quaravex.sttoolbox.dialog

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class SimpleAlertDialogFragment(builder: AlertDialog.Builder? = null) : DialogFragment() {
    private var builder: AlertDialog.Builder? = builder

    /**
     * The builder is released after its first use. A fragment that the system recreates, after a
     * rotation for example, has no builder and closes itself.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return builder?.run {
            builder = null
            create()
        } ?: super.onCreateDialog(savedInstanceState).also { dismissAllowingStateLoss() }
    }
}
