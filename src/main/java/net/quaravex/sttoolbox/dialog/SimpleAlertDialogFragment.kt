package net.quaravex.sttoolbox.dialog

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class SimpleAlertDialogFragment(builder: AlertDialog.Builder) : DialogFragment() {
    private var builder: AlertDialog.Builder? = builder

    /**
     * The builder is released after its first use, so a second call on this instance throws.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return builder!!.run {
            builder = null
            create()
        }
    }
}
