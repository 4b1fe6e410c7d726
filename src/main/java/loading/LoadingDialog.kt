/*
 * Keeps at most one non-cancellable spinner dialog per instance. Dismissing it clears the
 * reference, so show works again afterwards.
 */
package loading

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar

/**
 * A modal progress dialog shown while icons are pinned.
 */
class LoadingDialog {
    private var dialog: Dialog? = null

    fun show(activity: Activity) {
        // A show while one is up is ignored.
        if (dialog?.isShowing == true || activity.isFinishing) return
        dialog = Dialog(activity).apply {
            setCancelable(false)
            setContentView(ProgressBar(activity))
            show()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
