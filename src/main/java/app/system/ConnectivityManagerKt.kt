package app.system

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/** Gets the capabilities of the given network. */
internal inline fun ConnectivityManager.getCapabilities(network: Network?): NetworkCapabilities? =
    this.getNetworkCapabilities(network)

/** Checks whether the network has this capability. */
internal inline fun NetworkCapabilities.hasCapability(networkCapability: Int): Boolean =
    this.hasCapability(networkCapability)

/** Removes the given network callback. */
internal inline fun ConnectivityManager.unregisterCallback(
    networkCallback: ConnectivityManager.NetworkCallback
) = this.unregisterNetworkCallback(networkCallback)
