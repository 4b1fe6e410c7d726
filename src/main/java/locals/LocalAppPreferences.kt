package locals

import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.platform.LocalContext
import preferences.PreferenceStore

/** The app's preference store as composables use it. */
class AppPreferences(private val store: PreferenceStore) {
    /** Counts the widgets saved from an editor. */
    fun recordWidgetSaved() {
        store.putInt("widget_saved_count", store.getInt(0, "widget_saved_count") + 1, false)
    }
}

/** The preferences of the context the composition runs in. */
val LocalAppPreferences = compositionLocalWithComputedDefaultOf {
    AppPreferences(PreferenceStore.get(LocalContext.currentValue))
}
