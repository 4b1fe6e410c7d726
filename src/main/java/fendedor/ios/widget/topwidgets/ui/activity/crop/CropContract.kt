/*
 * Wraps CropResultHolder for a single image. createIntent builds a one-item PictureSelector
 * request at MEDIUM size and remembers the input path, and parseResult reads the first returned
 * item, falling back to the remembered path as the original.
 */
package fendedor.ios.widget.topwidgets.ui.activity.crop

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import widget.enumeration.WidgetSize

/**
 * One image through the crop screen (CropActivity2): the cropped file's path and the original's;
 * a cancelled crop gives an empty cropped path.
 */
class CropContract : ActivityResultContract<CropContract.CropInput, CropContract.Result>() {

    data class CropInput(val path: String, val uri: Uri?, val fromCamera: Boolean = false) {
        fun withCameraScene() = copy(fromCamera = true)
    }

    data class Result(val croppedPath: String, val originalPath: String)

    private val holder = CropResultHolder()
    /**
     * Set only by createIntent, so parseResult on this instance relies on createIntent having run
     * first.
     */
    private var originalPath = ""

    override fun createIntent(context: Context, input: CropInput): Intent {
        originalPath = input.path
        val request = CropResultHolder.Request(
            CropResultHolder.Request.Origin.PictureSelector, 1, WidgetSize.MEDIUM, listOf(CropResultHolder.CropResult(input.path)),
        )
        return holder.createIntent(context, request)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Result {
        // A cancel, a missing list or an empty list all give a null item, so the result has an
        // empty croppedPath and the remembered original path.
        val item = (holder.parseResult(resultCode, intent) as? CropResultHolder.Result.Success)?.items?.firstOrNull()
        return Result(item?.outputPath.orEmpty(), item?.sourcePath ?: originalPath)
    }
}
