/*
 * Builds the crop pipeline that goes from a file path to a saved JPEG, and supplies the geometry
 * helpers CropFlow uses to test whether the transformed image covers the crop area.
 */
package usecase

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropResultHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.vivo.ErrorLogger
import util.RectUtils
import kotlin.math.pow
import kotlin.math.sqrt

class CropAndSaveUseCase(val context: Context) {
    val tempMatrix = Matrix()

    /**
     * Reads the scale of a rotation-plus-uniform-scale matrix from its scale-x and skew-y entries;
     * e.g. a 90° turn at 2x gives sqrt(0+4)=2.
     */
    fun scaleOf(values: FloatArray): Float = sqrt((values[0].pow(2) + values[3].pow(2)))

    /**
     * Takes eight corner coordinates and undoes the rotation on both the image and the crop
     * corners. It then checks that the image's bounding box contains the crop's, and overwrites
     * tempMatrix.
     */
    fun fitsInside(values: FloatArray, angle: Float, cropRect: RectF): Boolean {
        tempMatrix.reset()
        tempMatrix.setRotate(-angle)
        val rotated = values.copyOf()
        tempMatrix.mapPoints(rotated)
        val rotatedCrop = RectUtils.toPoints(cropRect)
        tempMatrix.mapPoints(rotatedCrop)
        return RectUtils.boundsOf(rotated).contains(
            RectUtils.boundsOf(rotatedCrop),
        )
    }

    fun cropAndSave(
        sourcePath: String,
        outputPath: String,
        matrix: Matrix?,
        cropRect: RectF,
    ): Flow<CropResultHolder.CropResult> {
        val format = Bitmap.CompressFormat.JPEG
        val sourceFlow = flow { emit(sourcePath) }
        val uriMappingFlow = UriMappingFlow(sourceFlow)
        val bitmapStream = BitmapFlow(uriMappingFlow, this)
        val mappedStream = bitmapStream.filterNotNull()
        val resultStream = CropFlow(mappedStream, matrix, cropRect, this, outputPath, format, 90, sourcePath)
        val catchStream = resultStream.catch { error -> ErrorLogger.logErrorWithTag(null, error) }
        // Errors are logged and end the flow with no result, and all upstream work runs on IO.
        return catchStream.flowOn(kotlinx.coroutines.Dispatchers.IO)
    }
}
