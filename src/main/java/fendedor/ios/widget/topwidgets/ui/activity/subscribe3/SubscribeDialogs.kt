package fendedor.ios.widget.topwidgets.ui.activity.subscribe3

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import fendedor.ios.widget.topwidgets.R

/** The paywall's loading dialog while billing answers. */
class LoadingDialog(activity: Activity) {
    @Suppress("DEPRECATION")
    private val dialog = ProgressDialog(activity).apply { setCancelable(false) }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()
}

/** Offered once when the user closes the paywall with a trial on offer; confirming runs [onConfirm]. */
class RetainDialog(activity: Activity, onConfirm: () -> Unit) {
    private val dialog = AlertDialog.Builder(activity)
        .setMessage(R.string.warning_retain_no_trial)
        .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
        .setNegativeButton(android.R.string.cancel, null)
        .create()

    fun show() = dialog.show()
}
