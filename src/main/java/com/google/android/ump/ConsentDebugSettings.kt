package com.google.android.ump

import android.content.Context

/**
 * Stand-in for the consent SDK's (UMP) debug settings, which this build does not have: it keeps
 * what it is given and builds an object holding it; nothing reads it.
 */
class ConsentDebugSettings private constructor(
    val debugGeography: Int,
    val testDeviceHashedIds: List<String>,
) {
    object DebugGeography {
        const val DEBUG_GEOGRAPHY_DISABLED = 0
        const val DEBUG_GEOGRAPHY_EEA = 1
        const val DEBUG_GEOGRAPHY_NOT_EEA = 2
    }

    class Builder(context: Context) {
        private var geography = DebugGeography.DEBUG_GEOGRAPHY_DISABLED
        private val testDevices = mutableListOf<String>()

        fun setDebugGeography(geography: Int): Builder = apply { this.geography = geography }

        fun addTestDeviceHashedId(hashedId: String): Builder = apply { testDevices.add(hashedId) }

        fun build(): ConsentDebugSettings = ConsentDebugSettings(geography, testDevices.toList())
    }
}
