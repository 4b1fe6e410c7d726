/*
 * Ends a battery subscription on dispose by unregistering its BatteryStatusReceiver from the
 * wrapped Android Context.
 */
package app.subscription

import logging.AppLogger as EasyLogger

class BatteryStatusSubscription(
    private val context: BatteryContext,
    private val receiver: BatteryStatusReceiver
) : Subscription {
    override fun dispose() {
        EasyLogger.debug("dispose")
        context.context.unregisterReceiver(receiver)
    }
}
