/*
 * Turns each incoming Uri into a downsampled Bitmap, or into null when any step fails. For every
 * Uri it first reads only the image bounds. It then picks a power-of-two sample size that keeps
 * both sides within the limit from SampleSizeCalculator. Next it reads the EXIF orientation so the
 * target sides can be swapped for rotated images, and asks Coil's image loader for the picture at
 * that size. Exceptions are logged through ErrorLogger and become a null emission, so downstream
 * gets one value per Uri.
 */
package usecase

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri
import androidx.core.graphics.drawable.toBitmap
import coil.Coil
import coil.request.ImageRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.vivo.ErrorLogger
import util.ExifReader
import util.SampleSizeCalculator

class BitmapFlow(private val upstream: Flow<Uri>, private val useCase: CropAndSaveUseCase) : Flow<Bitmap?> {
    
    private class BitmapLoadCollector(private val downstream: FlowCollector<Bitmap?>, private val useCase: CropAndSaveUseCase) : FlowCollector<Uri> {
        override suspend fun emit(value: Uri) {
            val currentContext = useCase.context

            val result =
                runCatching {
                    val filePath = value
                    val bitmapOptions = BitmapFactory.Options()
                    // A bounds-only decode fills outWidth and outHeight without allocating pixels,
                    // but it consumes the stream, so the EXIF data is read from a second stream.
                    bitmapOptions.inJustDecodeBounds = true
                    val inputStream = currentContext.contentResolver.openInputStream(filePath)
                    BitmapFactory.decodeStream(inputStream, null, bitmapOptions)
                    inputStream?.close()
                    val maxSize = SampleSizeCalculator.maxSize(currentContext)
                    var inSampleSize = 1
                    // Doubles until both sides, divided by it, fit the limit; e.g. 4000x3000 with
                    // a limit of 2048 stops at 2, giving 2000x1500.
                    while (bitmapOptions.outHeight / inSampleSize > maxSize || bitmapOptions.outWidth / inSampleSize > maxSize) inSampleSize *= 2

                    val exifInputStream = currentContext.contentResolver.openInputStream(filePath)
                    val orientation =
                        try {
                            ExifReader(exifInputStream).orientation()
                        } finally {
                            exifInputStream?.close()
                        }

                    // при повороте на 90/270 (и прочих ориентациях, кроме перечисленных) ширина и высота меняются местами
                    val hasRotation = !(
                        orientation == -1 ||
                            orientation == ExifInterface.ORIENTATION_UNDEFINED ||
                            orientation == ExifInterface.ORIENTATION_NORMAL ||
                            orientation == ExifInterface.ORIENTATION_ROTATE_180 ||
                            orientation == ExifInterface.ORIENTATION_FLIP_HORIZONTAL ||
                            orientation == ExifInterface.ORIENTATION_FLIP_VERTICAL
                        )

                    // Uses integer division; with a 90° orientation the example above requests
                    // 1500x2000 instead.
                    val bitmapWidth = if (hasRotation) bitmapOptions.outHeight / inSampleSize else bitmapOptions.outWidth / inSampleSize
                    val bitmapHeight = if (hasRotation) bitmapOptions.outWidth / inSampleSize else bitmapOptions.outHeight / inSampleSize

                    val imageRequest =
                        ImageRequest
                            .Builder(currentContext)
                            .data(filePath)
                            .size(bitmapWidth, bitmapHeight)
                            .build()

                    val loadedBitmap =
                        Coil
                            .imageLoader(currentContext)
                            .execute(imageRequest)

                    // Yields null when the load result carries no drawable.
                    loadedBitmap.drawable?.toBitmap()
                }

            result.exceptionOrNull()?.let { error -> ErrorLogger.logErrorWithTag(null, error) }

            // Null is emitted on failure and the crop pipeline drops it with filterNotNull.
            downstream.emit(result.getOrNull())
        }
    }

    /**
     * The flow is cold, so each collection runs upstream again, wrapping the collector.
     */
    override suspend fun collect(collector: FlowCollector<Bitmap?>) {
        upstream.collect(BitmapLoadCollector(collector, useCase))
    }
}
