package data

import fendedor.ios.widget.topwidgets.BaseApp
import preferences.PreferenceStore

/**
 * The user's settings as the recorder and its audio permission screen read them: the app's preference store, and the recorder's
 * choices cached once read (resolution "720P", frame rate "30 fps", bitrate "6mbps", sound type).
 */
class UserDataRepository private constructor(@JvmField val prefs: PreferenceStore) {
    var resolution: String? = null
    var frameRate: String? = null
    var bitrate: String? = null
    var soundType: Int? = null

    /** The preference store, under the name the audio permission screen reads. */
    val store: PreferenceStore
        get() = prefs

    companion object {
        @Volatile
        private var instance: UserDataRepository? = null

        /** One repository on the application's store (a new application, as in a test host, gets a new one). */
        @JvmStatic
        fun getInstance(): UserDataRepository {
            val store = PreferenceStore.get(BaseApp.appContext())
            instance?.takeIf { it.prefs === store }?.let { return it }
            return synchronized(this) {
                instance?.takeIf { it.prefs === store } ?: UserDataRepository(store).also { instance = it }
            }
        }
    }
}
