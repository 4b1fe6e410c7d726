/*
 * Ends a mobile-data subscription by unregistering its TelephonyDataStateCallback from the
 * TelephonyManager; this call exists only from API level 31.
 */
package app.subscription

import logging.AppLogger as EasyLogger

import android.telephony.TelephonyManager

class TelephonyCallbackSubscription(
    private val telephonyManager: TelephonyManager,
    private val callback: TelephonyDataStateCallback
) : Subscription {
    override fun dispose() {
        EasyLogger.debug("disposed")
        telephonyManager.unregisterTelephonyCallback(callback)
    }

}
