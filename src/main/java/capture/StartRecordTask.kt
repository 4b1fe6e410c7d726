package capture

import android.Manifest
import android.content.pm.PackageManager
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.MediaRecorder
import android.os.Build
import android.os.Environment
import fendedor.ios.widget.topwidgets.BaseApp
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger
import utils.ScreenUtils

/**
 * Starts a recording on the held projection: a MediaRecorder writing an MPEG-4 file under the app's
 * Movies folder, fed by a virtual display of the screen scaled so its short side is
 * [RecordConfig.height]. A sound type other than 0 records the microphone, when RECORD_AUDIO is
 * granted. [callback] gets the session once it runs; a failure ends the capture and reaches the
 * record listener's onRecordError.
 */
class StartRecordTask(
    private val config: ScreenCaptureManager.RecordConfig,
    private val callback: (RecordSession) -> Unit,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val context = BaseApp.appContext()
        val projection = ScreenCaptureManager.mediaProjection
        if (projection == null) {
            fail("no media projection")
            return
        }
        val size = ScreenUtils.getScreenSize(context)
        val shortSide = minOf(size[0], size[1]).coerceAtLeast(1)
        val scale = minOf(1f, config.height.toFloat() / shortSide)
        // Encoders want even sizes.
        val width = (size[0] * scale).toInt() and 1.inv()
        val height = (size[1] * scale).toInt() and 1.inv()
        val withSound = config.soundType != 0 &&
            context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES) ?: context.filesDir
        val file = File(dir, "ScreenRecord_${System.currentTimeMillis()}.mp4")
        @Suppress("DEPRECATION")
        val recorder = if (Build.VERSION.SDK_INT >= 31) MediaRecorder(context) else MediaRecorder()
        var virtualDisplay: VirtualDisplay? = null
        try {
            if (withSound) recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
            if (withSound) recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            recorder.setVideoSize(width, height)
            recorder.setVideoFrameRate(config.frameRate)
            recorder.setVideoEncodingBitRate(config.bitrate)
            recorder.setOutputFile(file.absolutePath)
            recorder.prepare()
            val display = projection.createVirtualDisplay(
                "screen_record", width, height, context.resources.displayMetrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, recorder.surface, null, null
            )
            virtualDisplay = display
            recorder.start()
            callback(RecordSession(recorder, display, file))
        } catch (e: Exception) {
            virtualDisplay?.release()
            recorder.release()
            fail(e.message ?: e.toString())
        }
    }

    private fun fail(message: String) {
        AppLogger.log("StartRecordTask", "start failed: $message")
        ScreenCaptureManager.isActive = false
        ScreenCaptureManager.isRecording = false
        ScreenCaptureManager.recordListener?.onRecordError(message)
    }
}
