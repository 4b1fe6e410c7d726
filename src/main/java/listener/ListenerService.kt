package listener

import android.service.notification.NotificationListenerService
import kotlinx.coroutines.flow.MutableStateFlow

/** Base of the app's notification listener. */
abstract class ListenerService : NotificationListenerService()

/**
 * Holds the connected notification listener and the handler that works on its notifications, for
 * the parts of the app that read notifications.
 */
object HandlerHolder {
    val handler = MutableStateFlow<Any?>(null)

    @Volatile
    var service: NotificationListenerService? = null
        private set

    fun bind(service: NotificationListenerService, handler: Any?) {
        this.service = service
        this.handler.value = handler
    }
}
