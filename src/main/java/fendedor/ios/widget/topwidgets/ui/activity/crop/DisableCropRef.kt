package fendedor.ios.widget.topwidgets.ui.activity.crop

/**
 * Clears the view model's isLoading flag, which hides the loading overlay.
 */
class DisableCropRef(private val viewModel: CropViewModel) {
    operator fun invoke() {
        viewModel.isLoading = false
    }
}
