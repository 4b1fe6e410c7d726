package fendedor.ios.widget.topwidgets.ui.activity.crop

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import widget.enumeration.WidgetSize

/**
 * Crops one picked image (its path) to a square on the crop screen, through [CropResultHolder];
 * gives back the cropped copy's path, or null when the user left without cropping.
 */
class SquareCropImageContract : ActivityResultContract<String, String?>() {
    private val holder = CropResultHolder()

    override fun createIntent(context: Context, input: String): Intent =
        holder.createIntent(
            context,
            CropResultHolder.Request(
                CropResultHolder.Request.Origin.PictureSelector, 1, WidgetSize.SMALL,
                listOf(CropResultHolder.CropResult(input)),
            ),
        )

    override fun parseResult(resultCode: Int, intent: Intent?): String? =
        when (val result = holder.parseResult(resultCode, intent)) {
            is CropResultHolder.Result.Success -> result.items.firstOrNull()?.outputPath
            CropResultHolder.Result.Canceled -> null
        }
}
