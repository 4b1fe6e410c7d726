package screen

import androidx.activity.result.ActivityResultCallback
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropResultHolder
import logging.AppLogger

/**
 * Result of the crop screen for the distance profile's avatar: the first cropped image (its path)
 * goes to [onCropped], which makes it the photo selected in the profile sheet. A cancelled crop
 * leaves the selection as it was.
 */
class CropResult(private val onCropped: (String) -> Unit) : ActivityResultCallback<CropResultHolder.Result> {
    override fun onActivityResult(result: CropResultHolder.Result) {
        if (result !is CropResultHolder.Result.Success) {
            AppLogger.log("crop result: $result")
            return
        }
        val item = result.items.firstOrNull() ?: return
        val path = item.outputPath ?: item.sourcePath
        onCropped(path)
    }
}
