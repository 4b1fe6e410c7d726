package app.preferences

import preferences.PreferenceStore

/** Writes a string into the app's preference store (the form CredentialsFlowCollector calls). */
fun PreferenceStore.putString(key: String, value: String) = PreferenceStore.putString(this, key, value)
