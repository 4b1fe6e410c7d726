/*
 * Holds a toast's display data and, when dismissed, resumes a waiting coroutine with
 * MessageResult.Dismissed.
 */
package app.widget2

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Типизированное уведомление.
 */
class ToastNotification(
    override val title: String?,
    override val message: String,
    override val status: MessageSeverity,
    override val type: MessageDisplay,
    override val duration: MessageDuration,
    private val dismissFlow: CancellableContinuation<MessageResult>,
    val notificationType: ItemCategory
) : ToastData {
    override val action: ItemCategory? get() = notificationType

    override fun dismiss() {
        // The isActive check stops a repeated dismiss from resuming an already completed
        // continuation, which would throw.
        if (dismissFlow.isActive) dismissFlow.resume(MessageResult.Dismissed)
    }
}
