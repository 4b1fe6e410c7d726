/*
 * Clears isDialogShowing, the same single reset the other ClearBlockFlag callbacks perform.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.preview

class ClearBlockFlagOnDismiss(private val activity: ThemePreviewActivity) : () -> Unit {
    override fun invoke() {
        activity.isDialogShowing = false
    }
}
