/*
 * Handles notification action broadcasts. The stop action sends "noti" to the current recorder
 * service if one exists, and the home action calls SystemStatusUtil.goHome. Any exception is
 * passed to ErrorLogger.report instead of escaping onReceive.
 */
package fendedor.ios.widget.topwidgets.recorder.receivers

import J9.SystemStatusUtil
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.vivo.ErrorLogger
import record.RecorderState

class NotificationClickReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        try {
            when (intent.action) {
                "fendedor.ios.widget.topwidgets.services.SEREENRECODESERVICE_STOP" -> {
                    // With no recorder service, the stop click is ignored.
                    RecorderState.service?.let { service ->
                        service.sendRecordAction("noti")
                    }
                }
                "fendedor.ios.widget.topwidgets.services.SEREENRECODESERVICE_HOME" -> {
                    SystemStatusUtil.goHome(context)
                }
                else -> {}
            }
        } catch (e: Exception) {
            ErrorLogger.report(null, e)
        }
    }

}
