package K7

import android.content.Context
import fendedor.ios.widget.topwidgets.recorder.service.ScreenRecordService

/**
 * Starts the screen recording from [service] after the microphone request. [which] is the task's
 * case; 0, the recording start, is the only one.
 */
class ServiceStartRunnable(private val service: Context, private val which: Int) : Runnable {
    override fun run() {
        ScreenRecordService.start(service)
    }
}
