/*
 * Callback that sends a back request to ThemePreviewActivity.showDownloadDialog for its activity.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.preview

class ShowDownloadDialogAction(private val activity: ThemePreviewActivity) : () -> Unit {
    override fun invoke() {
        ThemePreviewActivity.showDownloadDialog(activity)
    }
}
