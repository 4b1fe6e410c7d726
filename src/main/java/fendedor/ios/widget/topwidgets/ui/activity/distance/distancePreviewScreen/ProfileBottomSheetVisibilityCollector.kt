package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import dialogs.ProfileBottomSheetDialog

class ProfileBottomSheetVisibilityCollector(
    val sheet: ProfileBottomSheetDialog
) : suspend (Boolean) -> Unit {
    /**
     * Copies every emitted flag into the sheet's visible state, true and false alike.
     */
    override suspend fun invoke(visible: Boolean) {
        if (visible) {
            sheet.visibleState.value = true
        } else {
            sheet.visibleState.value = false
        }
    }
}
