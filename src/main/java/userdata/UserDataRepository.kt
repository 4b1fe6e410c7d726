package userdata

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import preferences.PreferenceStore

/**
 * The user's settings as the Hilt screens and services read them: the app's preference store and
 * the "requested before" flags that PermissionRequestBaseActivity caches (null until first read).
 */
@Singleton
class UserDataRepository @Inject constructor(@ApplicationContext context: Context) {
    val prefsStore: PreferenceStore = PreferenceStore.get(context)

    val preferences: SharedPreferences get() = prefsStore.preferences

    val prefs: SharedPreferences get() = preferences

    var hasRequestedMicPhonePermission: Boolean? = null
    var hasRequestedStoragePermission: Boolean? = null
    var hasRequestedNearbyPermission: Boolean? = null
    var imagePermissionRequestTimes: Int? = null

    /** Drops the cached flags, so that they are read from the store again. */
    fun refresh() {
        hasRequestedMicPhonePermission = null
        hasRequestedStoragePermission = null
        hasRequestedNearbyPermission = null
        imagePermissionRequestTimes = null
    }

    /** The other version's server record of the custom-icon setup having been opened: no server here. */
    fun markIconSetupOpened() {
    }

    /** Id of the system control the control center highlights; empty when none is chosen. */
    fun getHighlightedSystemControlId(): String = prefsStore.getString(KEY_HIGHLIGHTED_SYSTEM_CONTROL, "")

    companion object {
        const val KEY_HIGHLIGHTED_SYSTEM_CONTROL = "v1_usp_cchsc"
    }
}
