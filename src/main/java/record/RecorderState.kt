package record

import fendedor.ios.widget.topwidgets.recorder.service.ScreenRecordService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The screen recorder's shared state: the running service, whether a start is pending, the time shown. */
object RecorderState {

    /** Set from a start request until the recording runs or the service ends. */
    @Volatile
    var isStarting = false

    /** The live ScreenRecordService, or null. */
    @Volatile
    var service: ScreenRecordService? = null

    val timeText = TimeText()

    /** The recording time as the notification shows it ("01:40"). */
    class TimeText {
        private val flow = MutableStateFlow("")

        val value: StateFlow<String> get() = flow

        fun update(text: String) {
            flow.value = text
        }
    }
}
