package capture

import android.content.Context
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.projection.MediaProjection

/**
 * The device's screen capture, on Android's own MediaProjection: a virtual display mirrors the
 * screen onto an ImageReader (a screenshot) or a MediaRecorder's surface (a recording, see
 * StartRecordTask). The projection is the one the system's capture consent hands the app; while
 * none is held nothing is captured and ScreenRecordService stops.
 */
object ScreenCaptureManager {

    /** A recording's settings: the short side in pixels, frames a second, bits a second, sound. */
    class RecordConfig(val height: Int, val frameRate: Int, val bitrate: Int, val soundType: Int)

    interface RecordListener {
        fun onRecordStop()

        fun onRecordError(message: String)
    }

    @Volatile
    var mediaProjection: MediaProjection? = null

    /** A capture (recording or screenshot) holds the projection. */
    @Volatile
    var isActive = false

    @Volatile
    var isRecording = false

    var recordListener: RecordListener? = null

    /** Set once the screenshot's first image is taken, so later images are dropped. */
    @Volatile
    var captureDone = false

    var densityDpi = 0
    var width = 0
    var height = 0

    private var imageReader: ImageReader? = null
    private var imageDisplay: VirtualDisplay? = null

    /** Whether a projection is held, so that a capture can start. */
    fun isReady(context: Context): Boolean = mediaProjection != null

    /** An ImageReader of the screen's size with the screen mirrored onto it. */
    fun getImageReader(): ImageReader {
        imageReader?.let { return it }
        val reader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2)
        imageReader = reader
        imageDisplay = mediaProjection?.createVirtualDisplay(
            "screenshot", width, height, densityDpi,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.surface, null, null
        )
        return reader
    }

    /** Ends the screenshot's mirror and frees the capture for the next one. */
    fun releaseImageReader() {
        imageDisplay?.release()
        imageDisplay = null
        imageReader?.setOnImageAvailableListener(null, null)
        imageReader?.close()
        imageReader = null
        isActive = false
    }
}
