/*
 * Turns Wi-Fi state broadcasts into WifiState values for a listener by using the state extra as an
 * index into the enum's constants.
 */
package app.subscription

import logging.AppLogger as EasyLogger

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager

class WifiStateReceiver(val listener: (WifiState) -> Unit): BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent) {
        // wifi只关注 wifi_state 这一个
        val extra = intent.extras?.getInt(WifiManager.EXTRA_WIFI_STATE)
        // This depends on WifiState's constant order matching the platform codes. A missing bundle
        // gives index 0, and an out-of-range code falls back to WIFI_STATE_UNKNOWN.
        val wifiState = runCatching {
            WifiState.values()[extra ?: 0]
        }.getOrElse { WifiState.WIFI_STATE_UNKNOWN }
        EasyLogger.debug("wifi action: ${intent.action}, extra: $wifiState")
        listener(wifiState)
    }
}
