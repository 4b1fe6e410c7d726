/*
 * Resets isDialogShowing to false, undoing the flag set when the block dialog opens.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.preview

class ClearBlockFlagOnClose(private val activity: ThemePreviewActivity) : () -> Unit {
    override fun invoke() {
        activity.isDialogShowing = false
    }
}
