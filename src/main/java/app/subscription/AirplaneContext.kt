package app.subscription

import android.content.Context

/**
 * Typed wrapper; its context is the one the airplane-mode receiver is unregistered from.
 */
class AirplaneContext(val context: Context)
