package record

import android.os.SystemClock
import capture.RecordSession
import fendedor.ios.widget.topwidgets.recorder.service.ScreenRecordService

/**
 * Runs when a recording has started: the service keeps the session, the clock starts from now
 * and ticks every second, and the notification reads as recording. [which] is the callback's case
 * in the service; 0, the recording start, is the only one.
 */
class RecordStartCallback(private val service: ScreenRecordService, private val which: Int) : (RecordSession) -> Unit {

    override fun invoke(session: RecordSession) {
        service.recordSession = session
        service.startElapsedMillis = SystemClock.elapsedRealtime()
        service.pausedMillis = 0
        service.pausedAt = -1
        RecorderState.isStarting = false
        service.updateNotificationRecordState(true)
        service.timerHandler.sendEmptyMessage(1)
    }
}
