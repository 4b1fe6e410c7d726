package dialog

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import fendedor.ios.widget.topwidgets.R
import upgrade.UpgradeRecord

/**
 * Stand-in for the in-house upgrade library (see stubs/upgrade): the update prompt. Showing it
 * counts a reminder in the UpgradeRecord; "Update app" opens the app's store page, "Cancel" ignores
 * the update; the listener hears each step.
 */
class UpgradeDialog(private val activity: Activity, private val listener: UpgradeDialogListener) {
    private var dialog: AlertDialog? = null

    val isShowing: Boolean get() = dialog?.isShowing == true

    fun show() {
        listener.onReady()
        dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.update_app)
            .setMessage(R.string.update_version_tip)
            .setPositiveButton(R.string.update_app) { _, _ ->
                listener.onUpdateClick()
                openStore()
            }
            .setNegativeButton(R.string.cancel) { _, _ -> listener.onIgnore() }
            .setOnDismissListener { listener.onDismiss() }
            .show()
        UpgradeRecord.getInstance(activity).onReminded()
        listener.onShow(this)
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    private fun openStore() {
        val uri = Uri.parse("market://details?id=${activity.packageName}")
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}")))
        }
    }
}
