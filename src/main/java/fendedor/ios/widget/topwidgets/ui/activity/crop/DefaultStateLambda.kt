package fendedor.ios.widget.topwidgets.ui.activity.crop

/**
 * Returns CropResultHolder.CropUiState.Default on every call.
 */
class DefaultStateLambda {
    operator fun invoke() = CropResultHolder.CropUiState.Default
}
