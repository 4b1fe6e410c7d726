/*
 * Ends an airplane-mode subscription on dispose by unregistering its receiver from the wrapped
 * Android Context.
 */
package app.subscription

import logging.AppLogger as EasyLogger

class AirplaneModeSubscription(
    private val context: AirplaneContext,
    private val receiver: AirplaneModeReceiver
) : Subscription {
    override fun dispose() {
        EasyLogger.debug("disposed")
        context.context.unregisterReceiver(receiver)
    }
}
