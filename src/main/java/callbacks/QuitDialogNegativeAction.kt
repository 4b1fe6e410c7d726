package callbacks

import fendedor.ios.widget.topwidgets.ui.activity.theme.preview.ThemePreviewActivity

/**
 * The quit-download dialog closed without a choice (back press, outside tap, close icon): the
 * download goes on and the preview stays open.
 */
class QuitDialogNegativeAction(private val activity: ThemePreviewActivity, private val source: Int) : () -> Unit {
    override fun invoke() {
        activity.isDialogShowing = false
    }
}
