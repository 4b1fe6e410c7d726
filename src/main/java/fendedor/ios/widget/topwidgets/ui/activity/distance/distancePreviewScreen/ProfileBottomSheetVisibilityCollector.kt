/*
 * Copies each emitted visibility flag into the sheet's visibleState, so the sheet follows the
 * latest value, whether true or false.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import app.permission.AvatarEditDialog

class ProfileBottomSheetVisibilityCollector(
    val sheet: AvatarEditDialog
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(visible: Boolean) {
        if (visible) {
            sheet.visibleState.value = true
        } else {
            sheet.visibleState.value = false
        }
    }
}
