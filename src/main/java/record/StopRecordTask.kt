package record

import androidx.core.app.ServiceCompat
import capture.ScreenCaptureManager
import fendedor.ios.widget.topwidgets.recorder.service.ScreenRecordService
import logging.AppLogger

/**
 * Ends the recording for [reason] ("noti": the notification's stop button; "other": the capture
 * stopped or failed). The clock stops, the file is closed and the service ends; with [notify] its
 * notification stays behind reading "finished", else it is removed.
 */
class StopRecordTask(
    private val service: ScreenRecordService,
    private val reason: String,
    private val notify: Boolean
) : Runnable {

    override fun run() {
        AppLogger.log("StopRecordTask", "stop record: $reason")
        service.timerHandler.removeMessages(1)
        service.recordSession?.stop()
        service.recordSession = null
        ScreenCaptureManager.isRecording = false
        ScreenCaptureManager.isActive = false
        RecorderState.isStarting = false
        if (notify) {
            service.setStopButtonVisible(false)
            service.updateNotificationRecordState(false)
        }
        ServiceCompat.stopForeground(
            service,
            if (notify) ServiceCompat.STOP_FOREGROUND_DETACH else ServiceCompat.STOP_FOREGROUND_REMOVE
        )
        service.stopSelf()
    }
}
