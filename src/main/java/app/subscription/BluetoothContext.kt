/*
 * Wraps the Android Context that Bluetooth subscriptions unregister their receiver from.
 */
package app.subscription

import android.content.Context

class BluetoothContext(val context: Context)
