package capture

import android.graphics.Bitmap
import android.media.ImageReader
import fendedor.ios.widget.topwidgets.recorder.service.ScreenRecordService

/**
 * Takes the screenshot from the first image the mirrored screen delivers and hands it to the
 * service; later images are dropped.
 */
class ImageAvailableListener(private val ref: ScreenRecordService.ServiceRef) : ImageReader.OnImageAvailableListener {

    override fun onImageAvailable(reader: ImageReader) {
        if (ScreenCaptureManager.captureDone) return
        val image = reader.acquireLatestImage() ?: return
        val bitmap = try {
            val plane = image.planes[0]
            // A row may hold padding after its pixels; the bitmap is made that wide, then cropped.
            val rowPixels = plane.rowStride / plane.pixelStride
            val padded = Bitmap.createBitmap(rowPixels, image.height, Bitmap.Config.ARGB_8888)
            padded.copyPixelsFromBuffer(plane.buffer)
            Bitmap.createBitmap(padded, 0, 0, image.width, image.height)
        } finally {
            image.close()
        }
        ScreenCaptureManager.captureDone = true
        ref.onScreenSuc(bitmap)
    }
}
