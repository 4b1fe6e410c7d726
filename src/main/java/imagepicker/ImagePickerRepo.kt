package imagepicker

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropContract

/** Sends a picked or photographed image to the crop screen. */
class ImagePickerRepo(
    private val cropLauncher: ActivityResultLauncher<CropContract.CropInput>,
    private val activity: Activity,
) {
    companion object {
        /** Crops the image at [path]; nothing happens without one. */
        fun launchCrop(
            picker: ImagePickerRepo,
            multiple: Boolean,
            path: String?,
            uri: Uri?,
            configure: (CropContract.CropInput) -> CropContract.CropInput,
        ) {
            if (path.isNullOrEmpty()) return
            picker.cropLauncher.launch(configure(CropContract.CropInput(path, uri)))
        }
    }
}
