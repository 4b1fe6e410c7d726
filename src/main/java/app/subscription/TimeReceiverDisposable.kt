/*
 * Stops time updates by unregistering the receiver from the use case's context; the receiver must
 * be registered first, or unregisterReceiver throws.
 */
package app.subscription

import logging.AppLogger

class TimeReceiverDisposable(
    private val timeUseCase: TimeUseCase,
    private val receiver: TimeTickReceiver
) : Subscription {
    override fun dispose() {
        AppLogger.log("disposed")

        timeUseCase.context.unregisterReceiver(receiver)
    }
}
