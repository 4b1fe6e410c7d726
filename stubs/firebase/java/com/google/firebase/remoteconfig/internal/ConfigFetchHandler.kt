package com.google.firebase.remoteconfig.internal

/** Stand-in for Firebase Remote Config's fetch handler (see remoteconfig/RemoteConfig.kt): its default interval, 12 hours. */
object ConfigFetchHandler {
    const val DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS: Long = 12 * 60 * 60L
}
