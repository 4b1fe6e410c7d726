package photohelper

import androidx.activity.result.ActivityResultCallback
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropResultHolder
import fendedor.ios.widget.topwidgets.ui.activity.photo.AddPhotoActivity
import fendedor.ios.widget.topwidgets.ui.activity.photo.CropOrderComparator
import java.net.URLDecoder

/**
 * Takes the crop screen's result back into the photo editor: each photo sent gets its cropped
 * copy and crop matrix, and the list follows the order the crop screen gave back. A canceled crop
 * leaves the photos as they were.
 */
class CropResultCallback(private val activity: AddPhotoActivity) :
    ActivityResultCallback<CropResultHolder.Result> {
    override fun onActivityResult(result: CropResultHolder.Result) {
        if (result !is CropResultHolder.Result.Success) return
        val viewModel = activity.viewModel
        val photos = viewModel.state.value.photos.mapNotNull { photo ->
            val path = photo.path ?: return@mapNotNull null
            val item = result.items.firstOrNull { URLDecoder.decode(it.sourcePath, "UTF-8").endsWith(path) }
                ?: return@mapNotNull null
            photo.cutPath = item.outputPath ?: photo.cutPath
            photo.cutMatrixStr = item.matrixString ?: photo.cutMatrixStr
            photo.isCut = photo.cutPath != null
            photo
        }.sortedWith(CropOrderComparator(result))
        viewModel.setPhotos(photos)
        viewModel.setPickedPhotos(emptyList())
    }
}
