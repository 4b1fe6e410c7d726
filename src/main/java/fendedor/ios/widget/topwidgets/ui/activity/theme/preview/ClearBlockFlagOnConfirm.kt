/*
 * Sets the activity's isDialogShowing back to false once the dialog is confirmed.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.preview

class ClearBlockFlagOnConfirm(private val activity: ThemePreviewActivity) : () -> Unit {
    override fun invoke() {
        activity.isDialogShowing = false
    }
}
