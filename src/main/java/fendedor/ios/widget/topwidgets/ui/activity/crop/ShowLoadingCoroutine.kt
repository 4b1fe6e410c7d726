package fendedor.ios.widget.topwidgets.ui.activity.crop

/**
 * Sets the activity view model's isLoading flag to true, which shows the overlay.
 */
class ShowLoadingCoroutine(private val activity: CropActivity2) {
    suspend operator fun invoke() {
        activity.viewModel.isLoading = true
    }
}
