/*
 * Wraps the Android Context that location subscriptions unregister their receiver from.
 */
package app.subscription

import android.content.Context

class LocationContext(val context: Context)
