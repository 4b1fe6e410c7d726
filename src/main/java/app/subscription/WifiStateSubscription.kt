/*
 * Ends a Wi-Fi subscription on dispose by unregistering its WifiStateReceiver from the wrapped
 * Android Context.
 */
package app.subscription

import logging.AppLogger as EasyLogger

class WifiStateSubscription(
    private val context: WifiContext,
    private val receiver: WifiStateReceiver
) : Subscription {
    override fun dispose() {
        EasyLogger.debug("disposed")
        context.context.unregisterReceiver(receiver)
    }
}
