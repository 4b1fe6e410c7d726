package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

class ProfileAllowClickErrorCollector(
    val activity: AddDistanceActivity
) : suspend (Cc.h_2<*>, Throwable) -> Unit {
    /**
     * Same check as the non-error collector; the throwable does not change the dismissal rule.
     */
    override suspend fun invoke(collector: Cc.h_2<*>, error: Throwable) {
        if (activity.viewModel.uiState.value.canCloseProfile) {
            activity.profileBottomSheetDialog.dismissSafely()
        }
    }
}
