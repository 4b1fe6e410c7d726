package utils

import preferences.PreferenceStore

/** Stores a flag in the app preferences (applied asynchronously). */
fun PreferenceStore.saveBoolean(key: String, value: Boolean) = putBoolean(key, value)
