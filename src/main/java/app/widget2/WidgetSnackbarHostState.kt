package app.widget2

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * At most one snackbar is current; callers of either show method queue on the mutex in turn.
 */
class WidgetSnackbarHostState {
    // When not null, there is an active call to showSnackbar() or awaitActionResult() and the
    // value represents the current snackbar data. When null, there are currently no such calls and
    // it means a new snackbar can be shown.
    var currentState: SnackbarData? by mutableStateOf(null)

    /**
     * Not reentrant: showing another snackbar from info.dismiss or onDismissed, which run under
     * the lock, suspends forever.
     */
    private val mutex = Mutex()

    /**
     * Show the snackbar with the given [message] and [title] (if given).
     *
     * @param message text to be shown in the snackbar
     * @param severity severity of the message
     * @param display how the message is displayed
     * @param title optional title of the snackbar
     * @param duration how long the snackbar will be shown
     * @param notificationType category of the notification
     *
     * @return the [MessageResult] the shown snackbar was completed with.
     *
     * Shows only one snackbar at a time. If this function is called while another snackbar is
     * being shown, it will suspend until the shown snackbar is done, then will show the new one
     * in its place.
     */
    suspend fun showSnackbar(
        message: String,
        severity: MessageSeverity = MessageSeverity.Success,
        display: MessageDisplay = MessageDisplay.Toast,
        title: String? = null,
        duration: MessageDuration = MessageDuration.Short,
        notificationType: ItemCategory = ItemCategory.Theme
    ): MessageResult = mutex.withLock {
        try {
            // Suspends until co is resumed through the published ToastNotification; nothing here
            // resumes it, so the lock is held until that happens or the caller is cancelled.
            suspendCancellableCoroutine { co ->
                currentState = ToastNotification(
                    title = title,
                    message = message,
                    status = severity,
                    type = display,
                    duration = duration,
                    notificationType = notificationType,
                    dismissFlow = co
                )
            }
        } finally {
            // Cleared in finally so cancellation also frees the slot, and it is null before the
            // mutex lets the next caller in.
            currentState = null
        }
    }

    /**
     * Show the snackbar described by [info].
     *
     * @param info information such as [title] or [message]
     *
     * @return the [MessageResult] the shown snackbar was completed with. On
     * [MessageResult.Dismissed] the info is dismissed, on [MessageResult.ActionPerformed] its
     * callback is invoked.
     *
     * Shows only one snackbar at a time. If this function is called while another snackbar is
     * being shown, it will suspend until the shown snackbar is done, then will show the new one
     * in its place.
     */
    suspend fun awaitActionResult(info: SnackBarInfo): MessageResult = mutex.withLock {
        try {
            val result: MessageResult =
                suspendCancellableCoroutine { co ->
                    currentState = ToastNotification(
                        title = info.title,
                        message = info.message,
                        status = info.status,
                        type = info.type,
                        duration = info.duration,
                        notificationType = info.notificationType,
                        dismissFlow = co
                    )
                }

            // Dismissed calls only info.dismiss(); ActionPerformed calls only onDismissed, and
            // nothing if that is null.
            when (result) {
                MessageResult.Dismissed -> info.dismiss()
                MessageResult.ActionPerformed -> info.onDismissed?.invoke(MessageResult.ActionPerformed)
            }

            // Returned after the callbacks finish; if one throws, the state is still cleared and
            // the exception propagates.
            result
        } finally {
            currentState = null
        }
    }
}
