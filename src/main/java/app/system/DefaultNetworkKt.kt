package app.system

import android.net.ConnectivityManager

/**
 * Registers to receive notifications about changes in the application's default network.
 */
internal inline fun ConnectivityManager.registerDefaultCallback(
    networkCallback: ConnectivityManager.NetworkCallback
) = registerDefaultNetworkCallback(networkCallback)
