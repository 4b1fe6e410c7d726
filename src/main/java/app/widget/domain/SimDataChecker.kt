/*
 * Reports mobile data as available only when the SIM is READY and data is enabled; exceptions from
 * either check are logged and count as false.
 */
package app.widget.domain

import android.content.Context
import android.telephony.TelephonyManager
import logging.AppLogger

class SimDataChecker(context: Context) {
    /**
     * Fetched on first use, so the outer runCatching in isMobileDataAvailable also covers this
     * lookup.
     */
    val telephonyManager by lazy {
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }
    fun isMobileDataAvailable()= runCatching {
        telephonyManager.run {
            (simState.let { it == TelephonyManager.SIM_STATE_READY }
                    && runCatching {
                this.isDataEnabled
            }.onFailure {
                AppLogger.warn(it, "")
            }.getOrDefault(false))

        }
    }.onFailure {
        AppLogger.warn(it, "")
    }.getOrDefault(false)
}
