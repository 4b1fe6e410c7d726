package actions

import fendedor.ios.widget.topwidgets.ui.activity.theme.preview.ThemePreviewActivity

/**
 * The main button of the quit-download dialog: the download goes on and the preview stays open.
 * [source] names the dialog that asks (1: the theme preview's back press).
 */
class QuitDialogPositiveAction(private val activity: ThemePreviewActivity, private val source: Int) : () -> Unit {
    override fun invoke() {
        activity.isDialogShowing = false
    }
}
