package fendedor.ios.widget.topwidgets.ui.activity.crop

import android.content.Context
import android.content.Intent
import android.graphics.Matrix
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.IntentCompat
import kotlinx.parcelize.Parcelize
import widget.enumeration.WidgetSize

/**
 * The crop screen's result contract: the photo editor (and the profile picture flow) sends the
 * picked images with the widget size they must fit, the crop screen (CropActivity2, started by its
 * class name) gives back one [CropResult] per image, in the order sent.
 */
class CropResultHolder : ActivityResultContract<CropResultHolder.Request, CropResultHolder.Result>() {

    /**
     * One image: [sourcePath] is the picked original, [outputPath] the cropped copy (null until
     * cropped), [matrixString] the nine values of the crop matrix, comma-separated (MatrixUtils).
     */
    @Parcelize
    data class CropResult(
        val sourcePath: String,
        val outputPath: String? = null,
        val matrixString: String? = null,
    ) : Parcelable {
        val inputPath: String get() = sourcePath
        val cropParams: String? get() = matrixString

        /** The stored crop matrix, or null when there is none or it is not nine numbers. */
        fun baseImageMatrix(): Matrix? {
            val values = matrixString?.split(",")?.mapNotNull { it.trim().toFloatOrNull() } ?: return null
            if (values.size != 9) return null
            return Matrix().apply { setValues(values.toFloatArray()) }
        }
    }

    /** What the crop screen is asked to do. [maxCount] limits how many images it keeps. */
    @Parcelize
    data class Request(
        val origin: Origin,
        val maxCount: Int,
        val widgetSize: WidgetSize,
        val items: List<CropResult>,
    ) : Parcelable {
        /** Where the images come from: freshly picked, or the photos already in the widget. */
        enum class Origin { PictureSelector, Preview }
    }

    sealed interface Result {
        /** The crop screen finished: [items] in the order they were sent. */
        data class Success(val origin: Request.Origin, val items: List<CropResult>) : Result

        /** The user left the crop screen without finishing. */
        data object Canceled : Result
    }

    override fun createIntent(context: Context, input: Request): Intent =
        Intent().setClassName(context, CROP_ACTIVITY)
            .putExtra(EXTRA_REQUEST, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Result {
        if (resultCode != android.app.Activity.RESULT_OK || intent == null) return Result.Canceled
        val origin = IntentCompat.getSerializableExtra(intent, EXTRA_ORIGIN, Request.Origin::class.java)
            ?: Request.Origin.PictureSelector
        val items = IntentCompat.getParcelableArrayListExtra(intent, EXTRA_RESULTS, CropResult::class.java)
            ?: return Result.Canceled
        return Result.Success(origin, items)
    }

    companion object {
        const val CROP_ACTIVITY = "fendedor.ios.widget.topwidgets.ui.activity.crop.CropActivity2"
        const val EXTRA_REQUEST = "crop_request"
        const val EXTRA_ORIGIN = "crop_origin"
        const val EXTRA_RESULTS = "crop_results"

        /** The result intent the crop screen sets before finishing. */
        fun resultIntent(origin: Request.Origin, items: List<CropResult>): Intent =
            Intent().putExtra(EXTRA_ORIGIN, origin).putParcelableArrayListExtra(EXTRA_RESULTS, ArrayList(items))
    }
}
