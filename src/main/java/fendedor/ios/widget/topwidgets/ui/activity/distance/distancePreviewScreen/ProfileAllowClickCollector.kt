package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

class ProfileAllowClickCollector(
    val activity: AddDistanceActivity
) : suspend (Cc.h_2<*>, Throwable) -> Unit {
    /**
     * Closes the profile sheet only when the state allows it; the error is not inspected.
     */
    override suspend fun invoke(collector: Cc.h_2<*>, error: Throwable) {
        if (activity.viewModel.uiState.value.canCloseProfile) {
            activity.profileBottomSheetDialog.dismissSafely()
        }
    }
}
