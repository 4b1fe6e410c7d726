package picker

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropImageContract

/** Opens the crop screen for a photo of the given crop size. */
class CropLauncher(
    private val launcher: ActivityResultLauncher<CropImageContract.Input>,
    private val activity: Activity,
) {
    fun pickImage(multiple: Boolean, width: Int, height: Int, onShown: () -> Unit) = launch(this, multiple, width, height, onShown)

    companion object {
        /** [onShown] runs once the crop screen is asked for. */
        fun launch(cropLauncher: CropLauncher, multiple: Boolean, width: Int, height: Int, onShown: () -> Unit) {
            cropLauncher.launcher.launch(CropImageContract.Input(width, height))
            onShown()
        }
    }
}
