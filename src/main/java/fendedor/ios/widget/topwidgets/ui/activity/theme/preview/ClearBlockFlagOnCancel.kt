/*
 * Clears the activity's isDialogShowing flag that ShowBlockThemeDialogAction sets.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.preview

class ClearBlockFlagOnCancel(private val activity: ThemePreviewActivity) : () -> Unit {
    override fun invoke() {
        activity.isDialogShowing = false
    }
}
