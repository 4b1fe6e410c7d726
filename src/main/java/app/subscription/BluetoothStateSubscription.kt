/*
 * Ends a Bluetooth subscription on dispose by unregistering its BluetoothStateReceiver from the
 * wrapped Android Context.
 */
package app.subscription

import logging.AppLogger as EasyLogger

class BluetoothStateSubscription(
    private val context: BluetoothContext,
    private val receiver: BluetoothStateReceiver
) : Subscription {
    override fun dispose() {
        EasyLogger.debug("dispose")
        context.context.unregisterReceiver(receiver)
    }
}
