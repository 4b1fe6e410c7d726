package prefs

import android.content.Context
import preferences.PreferenceStore

/**
 * The app's settings store as the application sees it: store, config and preferences name the same
 * PreferenceStore.
 */
class DataStoreManager(context: Context) {
    @JvmField
    val store: PreferenceStore = PreferenceStore.get(context)

    val config: PreferenceStore get() = store

    val preferences: PreferenceStore get() = store
}
