/*
 * Reports whether the active network can reach the internet. It requires an active network whose
 * capabilities include INTERNET over a cellular, Wi-Fi or ethernet transport. Each failing step
 * logs its reason and returns false.
 */
package app.widget.domain

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import logging.AppLogger

class NetworkChecker(private val context: Context) {

    fun isNetworkAvailable(): Boolean {
        // The !! throws NullPointerException if the service lookup returns null.
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!
        if (connectivityManager.activeNetwork == null) {
            AppLogger.log("current activeNetwork is null")
            return false
        } else {
            // Capabilities can be null, for example if the network disappears between the two
            // reads.
            val currentNetwork = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            if (currentNetwork != null && currentNetwork.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                // A network with only other transports, such as Bluetooth, yields false.
                return if (currentNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    currentNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    currentNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    true
                } else {
                    AppLogger.log("activeNetwork's transport is not work")
                    false
                }
            } else {
                AppLogger.log("activeNetwork's capability is not work")
                return false
            }
        }
    }
}
