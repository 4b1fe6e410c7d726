package record

import fendedor.ios.widget.topwidgets.recorder.service.ScreenRecordService
import logging.AppLogger

/**
 * A clock tick of the recording ([time], e.g. "01:40"). The other build showed it on views that
 * this tree lacks; here the notification (updated by the service) and RecorderState.timeText
 * carry the time, and the tick is logged. [which] is the task's case; 0 is the only one.
 */
class TimeUpdateTask(private val which: Int, private val service: ScreenRecordService, private val time: String) : Runnable {

    override fun run() {
        AppLogger.log("ScreenRecordService", "record time $time (${service.elapsedSeconds} s)")
    }
}
