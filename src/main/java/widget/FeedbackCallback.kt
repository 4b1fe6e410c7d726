package widget

import feedback.dialog.InfoDialog
import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2

/** The home's feedback note (InfoDialog) closed: it no longer counts as shown. */
class FeedbackCallback(private val activity: MainActivity2) : InfoDialog.DismissListener {
    override fun onDismiss() {
        activity.mainViewModel.setInfoShown(false)
    }
}
