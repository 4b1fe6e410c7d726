/*
 * Crops each decoded bitmap to the crop rectangle as placed by a screen transform matrix, then
 * writes the result to outputPath. With no matrix it builds a centered cover fit. Otherwise it
 * checks that the transformed image still covers the crop area and, if not, shifts the image, or
 * centers and enlarges it. It then rotates the bitmap by the matrix angle and maps the crop
 * rectangle into bitmap pixels. Finally it compresses that region to the file and emits a
 * CropResult with both paths and a description of the final matrix.
 */
package usecase

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import fendedor.ios.widget.topwidgets.ui.activity.crop.CropResultHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import util.MatrixUtils
import util.RectUtils
import java.io.File
import java.io.FileOutputStream
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * A matrix passed in by the caller is changed in place when the image is adjusted.
 */
class CropFlow(private val upstream: Flow<Bitmap>, private val matrix: Matrix?, private val cropRect: RectF, private val useCase: CropAndSaveUseCase, private val outputPath: String, private val format: Bitmap.CompressFormat, private val quality: Int, private val sourcePath: String) : Flow<CropResultHolder.CropResult> {
    
    private class CropCollector(private val downstream: FlowCollector<CropResultHolder.CropResult>, private val matrix: Matrix?, private val cropRect: RectF, private val useCase: CropAndSaveUseCase, private val outputPath: String, private val format: Bitmap.CompressFormat, private val quality: Int, private val sourcePath: String) : FlowCollector<Bitmap> {
        override suspend fun emit(value: Bitmap) {
            val bitmap = value
            // без матрицы изображение масштабируется по центру так, чтобы покрыть область кадрирования
            val appliedMatrix =
                matrix
                    ?: run {
                        val cropWidth = cropRect.width()
                        val cropHeight = cropRect.height()
                        // Cover scale: a 100x50 bitmap in a 200x200 crop takes max(2, 4) = 4,
                        // which overflows horizontally and is centered with dx = -100.
                        val initialScale = max(cropRect.width() / bitmap.width, cropRect.height() / bitmap.height)
                        val dx = cropRect.left + (cropWidth - bitmap.width * initialScale) / 2f
                        val dy = cropRect.top + (cropHeight - bitmap.height * initialScale) / 2f
                        Matrix().apply {
                            postScale(initialScale, initialScale)
                            postTranslate(dx, dy)
                        }
                    }

            val bitmapRect = Rect(0, 0, bitmap.width, bitmap.height)
            val imgRectF = RectF(bitmapRect)
            var imgBorderPoints = RectUtils.toPoints(imgRectF)
            appliedMatrix.mapPoints(imgBorderPoints)
            val matrixValues = FloatArray(9)
            appliedMatrix.getValues(matrixValues)

            var currentScale = useCase.scaleOf(matrixValues)
            // For a rotation θ the matrix holds -s·sinθ at index 1 and s·cosθ at index 0, so this
            // yields θ in degrees; e.g. a 30° rotation gives 30.
            var currentAngle = -(atan2(matrixValues[1], matrixValues[0]) * (180 / PI)).toFloat()
            var fitsInside = useCase.fitsInside(imgBorderPoints, currentAngle, cropRect)

            // если изображение не покрывает область кадрирования, сдвигаем и при необходимости увеличиваем его
            if (!fitsInside) {
                val mappedRect = RectF(imgRectF)
                appliedMatrix.mapRect(mappedRect)
                val centerX = mappedRect.centerX()
                val centerY = mappedRect.centerY()
                // Vector that would put the image's bounding-box center on the crop center.
                var moveX = cropRect.centerX() - centerX
                var moveY = cropRect.centerY() - centerY

                val tempMatrix = useCase.tempMatrix
                tempMatrix.reset()
                tempMatrix.setTranslate(moveX, moveY)
                val movedPoints = imgBorderPoints.copyOf(8)
                tempMatrix.mapPoints(movedPoints)

                // If centering alone covers the crop, only a smaller shift is needed; otherwise
                // the image must also grow.
                val fitsAfterTranslation = useCase.fitsInside(movedPoints, currentAngle, cropRect)

                val scaleDiff: Float

                if (fitsAfterTranslation) {
                    tempMatrix.reset()
                    tempMatrix.setRotate(-currentAngle)
                    val rotatedImg = imgBorderPoints.copyOf(8)
                    val rotatedCrop = RectUtils.toPoints(cropRect)
                    tempMatrix.mapPoints(rotatedImg)
                    tempMatrix.mapPoints(rotatedCrop)
                    val imgBounds = RectUtils.boundsOf(rotatedImg)
                    val cropBounds = RectUtils.boundsOf(rotatedCrop)
                    // In the unrotated frame, left and top keep only positive gaps (image edge
                    // inside the crop), and right and bottom keep only negative ones; e.g. an
                    // image left edge at 10 against a crop left edge at 0 gives 10.
                    val left = if (imgBounds.left - cropBounds.left > 0) imgBounds.left - cropBounds.left else 0f
                    val top = if (imgBounds.top - cropBounds.top > 0) imgBounds.top - cropBounds.top else 0f
                    val right = if (imgBounds.right - cropBounds.right < 0) imgBounds.right - cropBounds.right else 0f
                    val bottom = if (imgBounds.bottom - cropBounds.bottom < 0) imgBounds.bottom - cropBounds.bottom else 0f
                    val offsets = floatArrayOf(left, top, right, bottom)
                    tempMatrix.reset()
                    tempMatrix.setRotate(currentAngle)
                    // The array holds two vectors, (left, top) and (right, bottom), which are
                    // rotated back into screen space about the origin.
                    tempMatrix.mapPoints(offsets)
                    // This shift replaces the centering move; with the gap of 10 at angle 0, moveX
                    // becomes -10.
                    moveX = -(offsets[0] + offsets[2])
                    moveY = -(offsets[1] + offsets[3])
                    scaleDiff = 0f
                } else {
                    val cropRectF = RectF(cropRect)
                    tempMatrix.reset()
                    tempMatrix.setRotate(currentAngle)
                    tempMatrix.mapRect(cropRectF)
                    val size = RectUtils.sizeOf(imgBorderPoints)
                    // The factor computed later reduces to this ratio of the crop's rotated bounds
                    // to the image size; e.g. 200 over 100 gives 2.
                    scaleDiff = max(cropRectF.width() / size[0], cropRectF.height() / size[1]) * currentScale - currentScale
                }

                // Translating before scaling about the crop center keeps the centered image
                // centered while it grows.
                appliedMatrix.postTranslate(moveX, moveY)

                if (!fitsAfterTranslation) {
                    val factor = (scaleDiff + currentScale) / currentScale
                    appliedMatrix.postScale(factor, factor, cropRect.centerX(), cropRect.centerY())
                }

                val newValues = FloatArray(9)
                appliedMatrix.getValues(newValues)
                // Scale, angle and corners are refreshed so the cut below uses the adjusted
                // matrix.
                currentScale = useCase.scaleOf(newValues)
                currentAngle = -(atan2(newValues[1], newValues[0]) * (180 / PI)).toFloat()
                imgBorderPoints = RectUtils.toPoints(imgRectF)
                appliedMatrix.mapPoints(imgBorderPoints)
            }

            val imageBounds = RectUtils.boundsOf(imgBorderPoints)
            // Rotates with filtering about the bitmap center; the result is sized to the rotated
            // content's bounding box, which imageBounds mirrors in screen pixels.
            val rotatedBitmap = if (currentAngle != 0f) { Matrix().apply { setRotate(currentAngle, (bitmap.width / 2).toFloat(), (bitmap.height / 2).toFloat()) }.let { matrix -> Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true) } } else bitmap
            // Dividing by the scale turns screen distances into bitmap pixels; e.g. scale 2, crop
            // left 100 and image left 40 give offsetX 30, and a 400-wide crop gives 200 pixels.
            val offsetX = ((cropRect.left - imageBounds.left) / currentScale).roundToInt()
            val offsetY = ((cropRect.top - imageBounds.top) / currentScale).roundToInt()
            val picWidth = (cropRect.width() / currentScale).roundToInt()
            val picHeight = (cropRect.height() / currentScale).roundToInt()

            // Width and height are clipped so the region ends at the bitmap's right and bottom
            // edges.
            val finalBitmap = Bitmap.createBitmap(rotatedBitmap, offsetX, offsetY, picWidth.coerceAtMost(rotatedBitmap.width - offsetX), picHeight.coerceAtMost(rotatedBitmap.height - offsetY))
            FileOutputStream(File(outputPath)).use { fOut ->
                finalBitmap?.compress(format, quality, fOut)
            }

            val matrixString = MatrixUtils.describe(appliedMatrix)
            downstream.emit(CropResultHolder.CropResult(sourcePath, outputPath, matrixString))
        }
    }

    override suspend fun collect(collector: FlowCollector<CropResultHolder.CropResult>) {
        upstream.collect(CropCollector(collector, matrix, cropRect, useCase, outputPath, format, quality, sourcePath))
    }
}
