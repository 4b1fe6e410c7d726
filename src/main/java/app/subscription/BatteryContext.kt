/*
 * Wraps the Android Context that battery subscriptions unregister their receiver from.
 */
package app.subscription

import android.content.Context

class BatteryContext(val context: Context)
