package record

import fendedor.ios.widget.topwidgets.recorder.service.ScreenRecordService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Re-posts the recorder's notification (id 1001, the foreground one) after its time text changed;
 * a failed notify is ignored. [completion] is the coroutine's continuation, which callers pass as null.
 */
class NotificationTimeUpdater(
    private val service: ScreenRecordService,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val notification = service.notification ?: return
        runCatching { service.notificationManager.notify(1001, notification) }
    }
}
