package K7

import android.content.Context
import fendedor.ios.widget.topwidgets.recorder.service.ScreenRecordService

/**
 * Starts the screen recording from [service] once the sound question is answered. [which] is the
 * callback's case; 0, the recording start, is the only one.
 */
class ServiceCallback(private val service: Context, private val which: Int) : () -> Unit {
    override fun invoke() {
        ScreenRecordService.start(service)
    }
}
