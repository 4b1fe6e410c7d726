/*
 * Opens the crop screen for the photos already in the view model's state. Each photo becomes a
 * crop entry carrying its source URI and saved matrix. Launch errors are logged under the Crop tag
 * instead of thrown.
 */
package fendedor.ios.widget.topwidgets.ui.activity.photo

import app.photo.ui.PhotoUriHelper
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropResultHolder
import logging.AppLogger
import widget.enumeration.WidgetSize

class CropRequestHandler(private val activity: AddPhotoActivity) {
    operator fun invoke(from: CropResultHolder.Request.Origin, widgetSize: WidgetSize, badgeCount: Int) {
        val state = activity.viewModel.state.value
        val currentPhotos = state.photos.map { photo ->
            CropResultHolder.CropResult(
                sourcePath = PhotoUriHelper.toUri(photo.path).toString(),
                outputPath = null,
                matrixString = photo.cutMatrixStr
            )
        }

        val request = CropResultHolder.Request(from, badgeCount, widgetSize, currentPhotos)
        
        // Picked photos are seeded from the current photos only when none were picked yet, so an
        // existing selection is kept.
        if (activity.viewModel.state.value.pickedPhotos.isEmpty()) {
            activity.viewModel.setPickedPhotos(activity.viewModel.state.value.photos)
        }
        
        runCatching { activity.cropLauncher.launch(request) }.onFailure { e ->
            AppLogger.setTag("Crop"); AppLogger.error(e, e.message.toString())
        }
    }
}
