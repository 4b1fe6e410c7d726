package settings

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import preferences.PreferenceStore

/** The app's settings store, as the Hilt screens have it injected. */
class SettingsStore @Inject constructor(@ApplicationContext context: Context) {
    val store: PreferenceStore = PreferenceStore.get(context)
}
