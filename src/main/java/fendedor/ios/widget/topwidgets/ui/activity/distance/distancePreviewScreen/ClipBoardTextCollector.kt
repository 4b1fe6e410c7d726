/*
 * Copies the share code into the permission guide dialog's source.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import app.permission.PermissionGuideDialog

class ClipBoardTextCollector(
    private val dialog: PermissionGuideDialog
) {
    suspend fun collect(info: AddDistanceViewModel.ShareInfo?) {
        // Null info or a null share code becomes an empty string, so the dialog source is never
        // set to null.
        info?.shareCode.orEmpty()
            .also { dialog.source = it }
    }
}
