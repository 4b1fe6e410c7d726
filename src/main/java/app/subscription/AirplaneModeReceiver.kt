/*
 * Passes airplane-mode broadcasts on to a callback by reading the boolean "state" extra; when the
 * intent has no extras, the callback gets false.
 */
package app.subscription

import logging.AppLogger as EasyLogger

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class AirplaneModeReceiver(val listener: (Boolean) -> Unit): BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        val extra = intent.extras?.getBoolean("state") ?: false
        EasyLogger.debug("airPlane action: ${intent.action}, extra: $extra")
        listener(extra)
    }
}
