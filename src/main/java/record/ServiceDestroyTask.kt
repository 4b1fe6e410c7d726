package record

import capture.ScreenCaptureManager
import fendedor.ios.widget.topwidgets.recorder.service.ScreenRecordService

/**
 * Runs as the service ends: a recording still running is closed, the screenshot's mirror is freed
 * and the capture is free for the next start. [which] is the task's case in the service; 0 is the
 * only one.
 */
class ServiceDestroyTask(private val service: ScreenRecordService, private val which: Int) : Runnable {

    override fun run() {
        service.recordSession?.stop()
        service.recordSession = null
        ScreenCaptureManager.releaseImageReader()
        ScreenCaptureManager.isRecording = false
        ScreenCaptureManager.isActive = false
        RecorderState.isStarting = false
    }
}
