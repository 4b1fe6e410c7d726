package screenshot

import capture.ScreenCaptureManager
import fendedor.ios.widget.topwidgets.recorder.service.ScreenRecordService

/**
 * Runs once the screenshot is saved: its mirror is freed and the service, whose only work it was,
 * ends. [which] is the task's case in the service; 1, the screenshot, is the only one.
 */
class ScreenshotDoneTask(private val service: ScreenRecordService, private val which: Int) : Runnable {

    override fun run() {
        ScreenCaptureManager.releaseImageReader()
        service.stopSelf()
    }
}
