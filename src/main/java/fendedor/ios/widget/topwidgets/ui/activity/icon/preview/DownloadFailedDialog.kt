/*
 * Shows a one-button alert saying an icon pack failed to download; OK only dismisses it.
 */
package fendedor.ios.widget.topwidgets.ui.activity.icon.preview

import android.app.Activity
import android.app.AlertDialog
import fendedor.ios.widget.topwidgets.R

/** Tells the user that an icon pack could not be downloaded. */
object DownloadFailedDialog {
    fun show(activity: Activity) {
        // Showing a dialog on an activity that is finishing or destroyed fails on Android, so in
        // that case the call does nothing.
        if (activity.isFinishing || activity.isDestroyed) return
        AlertDialog.Builder(activity)
            .setTitle(R.string.theme_downloaded_failed_title)
            .setMessage(R.string.theme_downloaded_failed_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
