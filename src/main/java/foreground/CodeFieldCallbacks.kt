package foreground

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.ServiceCompat

/**
 * Starts a service in the foreground with its notification (id 10010, as below Android Q),
 * naming the special-use foreground type where the platform asks for one.
 */
object CodeFieldCallbacks {
    private const val NOTIFICATION_ID = 10010

    fun startForeground(service: Service, notification: Notification) {
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
        } else {
            0
        }
        ServiceCompat.startForeground(service, NOTIFICATION_ID, notification, type)
    }
}
