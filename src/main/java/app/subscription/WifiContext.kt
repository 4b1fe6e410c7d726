/*
 * Wraps the Android Context that Wi-Fi subscriptions unregister their receiver from.
 */
package app.subscription

import android.content.Context

class WifiContext(val context: Context)
