package fendedor.ios.widget.topwidgets.ui.activity.crop

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.IntentCompat
import widget.enumeration.WidgetSize

/**
 * A photo from the system picker through the crop screen (CropActivity2), at a crop size (a
 * [WidgetSize]'s): the picked photo's path and the cropped file's. The request holds no image, so
 * the crop screen asks the picker for one.
 */
class CropImageContract : ActivityResultContract<CropImageContract.Input, CropImageContract.Result>() {

    data class Input(val width: Int, val height: Int)

    data class Result(val sourceFilePath: String?, val croppedFilePath: String?) : CropResult.Success {
        fun isSuccess() = croppedFilePath != null

        override val path: String get() = croppedFilePath.orEmpty()

        override val name: String get() = sourceFilePath?.substringAfterLast('/').orEmpty()
    }

    override fun createIntent(context: Context, input: Input): Intent =
        CropResultHolder().createIntent(
            context,
            CropResultHolder.Request(
                CropResultHolder.Request.Origin.PictureSelector, 1,
                WidgetSize.entries.first { it.width == input.width && it.height == input.height }, emptyList(),
            ),
        )

    override fun parseResult(resultCode: Int, intent: Intent?): Result {
        if (resultCode != Activity.RESULT_OK || intent == null) return Result(null, null)
        val item = IntentCompat.getParcelableArrayListExtra(intent, CropResultHolder.EXTRA_RESULTS, CropResultHolder.CropResult::class.java)
            ?.firstOrNull()
        return Result(item?.sourcePath, item?.outputPath)
    }
}
