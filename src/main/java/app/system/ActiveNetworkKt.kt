package app.system

import android.net.ConnectivityManager
import android.net.Network

/** Gets the
 * Network
 * currently associated with this ConnectivityManager. */
internal inline val ConnectivityManager.activeNetwork: Network?
    get() = this.getActiveNetwork()
