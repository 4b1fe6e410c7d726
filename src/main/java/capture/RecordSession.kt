package capture

import android.hardware.display.VirtualDisplay
import android.media.MediaRecorder
import java.io.File

/** A running recording: the recorder, the virtual display that feeds it, and the file it writes. */
class RecordSession(val recorder: MediaRecorder, val display: VirtualDisplay, val file: File) {

    /** Stops and frees the recorder and the display; the file keeps what was recorded. */
    fun stop() {
        runCatching { recorder.stop() }
        recorder.release()
        display.release()
    }
}
