/*
 * Reports location on/off broadcasts to a listener and picks the extra key by platform version.
 */
package app.subscription

import logging.AppLogger as EasyLogger

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

class LocationReceiver(val listener: (Boolean) -> Unit): BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        // From API level R onward the LOCATION_ENABLED extra is read; on older versions the
        // providerEnabled extra is read.
        val isGPSEnabled = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            intent.extras?.getBoolean("android.location.extra.LOCATION_ENABLED")
        else
            intent.extras?.getBoolean("providerEnabled")
        EasyLogger.e("GPS action: ${intent.action}, extra: $isGPSEnabled")
        // If the intent has no extras bundle, the listener is not called; a bundle without the key
        // gives false.
        listener.takeIf { isGPSEnabled != null }?.invoke(isGPSEnabled!!)
    }
}
