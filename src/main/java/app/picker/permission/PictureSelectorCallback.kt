/*
 * Reports a finished photo pick to analytics, hands the picked items to the caller's callback, and
 * then opens the crop screen through the helper's launcher. Each item's path becomes a URI via the
 * helper, paired with its cut path, and cropping starts just after the last checked item.
 */
package app.picker.permission

import listener.PictureSelectorListener
import model.PhotoItem
import core.Analytics
import logging.AppLogger
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropResultHolder
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropResultHolder.Request
import widget.enumeration.WidgetSize

class PictureSelectorCallback(
    private val onImagesSelected: (List<PhotoItem>) -> Unit,
    private val sizeMode: WidgetSize,
    private val helper: PictureSelectorHelper
) : PictureSelectorListener {
    override fun onStart(photoList: ArrayList<PhotoItem>) {

    }

    override fun onResult(photoList: List<PhotoItem>) {
        Analytics.logEvent("photo_upload_done", null)
        onImagesSelected(photoList)


        // Index after the last checked item, capped at the last index: with 3 items and item 2
        // checked, 3 becomes 2; with none checked, -1 becomes 0; an empty list gives -1.
        val current = photoList
            .indexOfLast { it.isChecked }
            .let { it + 1 }
            .coerceAtMost(photoList.size - 1)

        val results = photoList.map { it ->
            val uri = helper.toPictureUri(it.path)
            CropResultHolder.CropResult(uri.toString(), null, it.cutPath)
        }
        // The callback above has already run, so a failed launch only gets logged under the "Crop"
        // tag.
        runCatching {
            helper.cropLauncher.launch(
                Request(
                    Request.Source.PictureSelector,
                    selectedCropImageIndex = current,
                    sizeMode,
                    croppedPortraitList = results
                )
            )
        }.onFailure {
            AppLogger.tag("Crop")
            AppLogger.e(it, it.message.toString())
        }


    }
}
