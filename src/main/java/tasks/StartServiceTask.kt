package tasks

import android.content.Context
import android.content.Intent
import fendedor.ios.widget.topwidgets.recorder.service.ScreenRecordService

/**
 * Starts ScreenRecordService in the foreground to record the screen ("key_media_project_type" 0).
 * [which] is the task's case in the recorder; 2, the recording start, is the only one.
 */
class StartServiceTask(private val context: Context, private val which: Int) : Runnable {

    override fun run() {
        val intent = Intent(context, ScreenRecordService::class.java).putExtra("key_media_project_type", 0)
        context.startForegroundService(intent)
    }
}
