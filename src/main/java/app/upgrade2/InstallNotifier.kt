package app.upgrade2

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import fendedor.ios.widget.topwidgets.R

/**
 * The update's failure notice: a notification on the app's "number" channel (BaseApp makes it)
 * saying that the download or the install failed.
 */
class InstallNotifier {
    enum class Status {
        DOWNLOAD_FAILED,
        INSTALL_FAILED,
    }

    /** [autoCancel]: the notice goes away when tapped. Posts nothing without the permission. */
    @SuppressLint("MissingPermission")
    fun showNotification(status: Status, context: Context, autoCancel: Boolean) {
        val manager = NotificationManagerCompat.from(context)
        if (!manager.areNotificationsEnabled()) return
        val text = when (status) {
            Status.DOWNLOAD_FAILED -> context.getString(R.string.update_download_failed)
            Status.INSTALL_FAILED -> context.getString(R.string.update_install_failed)
        }
        val notification = NotificationCompat.Builder(context, "number")
            .setSmallIcon(R.drawable.transparent_icon)
            .setContentTitle(context.getString(R.string.update_app))
            .setContentText(text)
            .setAutoCancel(autoCancel)
            .build()
        runCatching { manager.notify(status.ordinal + 1, notification) }
    }
}
