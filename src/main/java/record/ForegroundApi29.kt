package record

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo

/** Starts the recorder in the foreground as a screen capture (API 29+). */
object ForegroundApi29 {
    fun startForeground(service: Service, notification: Notification) {
        service.startForeground(1001, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
    }
}
