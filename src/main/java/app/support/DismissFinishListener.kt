/*
 * Finishes the feedback activity as soon as the info dialog is dismissed.
 */
package app.support

import fendedor.ios.widget.topwidgets.FeedbackActivity
import feedback.dialog.InfoDialog

class DismissFinishListener(private val activity: FeedbackActivity) : InfoDialog.DismissListener {
    override fun onDismiss() {
        activity.finish()
    }
}
