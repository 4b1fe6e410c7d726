/*
 * Ends a legacy mobile-data subscription. Passing LISTEN_NONE to TelephonyManager.listen stops
 * every callback to the PhoneDataStateListener.
 */
package app.subscription

import logging.AppLogger as EasyLogger

import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

class TelephonyStateSubscription(
    private val telephonyManager: TelephonyManager,
    private val phoneStateListener: PhoneDataStateListener
) : Subscription {
    override fun dispose() {
        EasyLogger.debug("disposed")
        telephonyManager
            .listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
    }

}
