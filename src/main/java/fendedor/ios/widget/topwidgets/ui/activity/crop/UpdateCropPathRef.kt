package fendedor.ios.widget.topwidgets.ui.activity.crop

/**
 * Forwards a path to updateCropPath, which replaces the current entry's output path.
 */
class UpdateCropPathRef(private val viewModel: CropViewModel) {
    operator fun invoke(path: String) = viewModel.updateCropPath(path)
}
