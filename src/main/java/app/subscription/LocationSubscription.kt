/*
 * Ends a location subscription on dispose by unregistering its LocationReceiver from the wrapped
 * Android Context.
 */
package app.subscription

import logging.AppLogger as EasyLogger

class LocationSubscription(
    private val context: LocationContext,
    private val receiver: LocationReceiver
) : Subscription {
    override fun dispose() {
        EasyLogger.e("disposed")
        context.context.unregisterReceiver(receiver)
    }
}
