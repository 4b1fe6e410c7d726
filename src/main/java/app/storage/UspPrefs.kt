/*
 * Persists user state in a PreferenceStore: a JSON-encoded LoginUserRes snapshot, several
 * counters, boolean flags and an opt-out state saved as an enum ordinal. Counters are read with
 * prefs.getInt(default, key) and written with putInt(key, value, false). Flags and the snapshot go
 * through the static PreferenceStore helpers.
 */
package app.storage

import android.content.Context
import dto.JsonConfig
import preferences.PreferenceStore
import tracker.dto.res.LoginUserRes

class UspPrefs(context: Context) {
    @JvmField
    val prefs = PreferenceStore.get(context)

    fun loadUspData(): LoginUserRes? {
        val jsonString = prefs.getString("v1_usp_faud", "")
        // Any exception thrown while decoding is caught, so a malformed or incompatible stored
        // value returns null instead of crashing.
        return runCatching {
            JsonConfig.codec().decodeFromString(LoginUserRes.serializer(), jsonString)
        }.getOrNull()
    }

    // The counts as properties, as the rating code reads them.
    val optOutPromptCount: Int
        @JvmName("optOutPromptCountValue") get() = getOptOutPromptCount()

    val optOutReminderCount: Int
        @JvmName("optOutReminderCountValue") get() = getOptOutReminderCount()

    val awarenessCount: Int
        @JvmName("awarenessCountValue") get() = getAwarenessCount()

    fun getOptOutPromptCount(): Int {
        return prefs.getInt(0, "v1_usp_tnopr")
    }

    fun getReplyCount(): Int {
        return prefs.getInt(0, "v1_usp_tnrpl")
    }

    fun getOptOutReminderCount(): Int {
        return prefs.getInt(0, "v1_usp_tnosr")
    }

    fun incrementOptOutPromptCount() {
        // This is a read-modify-write: an unset count reads as 0, so the first call stores 1.
        val newCount = getOptOutPromptCount() + 1
        prefs.putInt("v1_usp_tnopr", newCount, false)
    }

    fun incrementAwarenessCount() {
        val newCount = getAwarenessCount() + 1
        prefs.putInt("v1_usp_tnawc", newCount, false)
    }

    fun getOptOutStatus(): OptOutState {
        val index = prefs.sharedPreferences.getInt("v1_usp_dossiw", 0)
        // Maps the stored ordinal back to an entry; a stored value with no matching entry, e.g.
        // 99, yields DoNotModify.
        return OptOutState.entries.firstOrNull { it.ordinal == index }
            ?: OptOutState.DoNotModify
    }

    fun getAwarenessCount(): Int {
        return prefs.getInt(0, "v1_usp_tnawc")
    }

    fun resetInformedFlag() {
        PreferenceStore.putBoolean(prefs, "v1_usp_ifcsw", false)
    }

    fun saveUspData(uspData: LoginUserRes?) {
        // Passing null stores an empty string rather than removing the key.
        val jsonString = if (uspData != null) {
            JsonConfig.codec().encodeToString(LoginUserRes.serializer(), uspData)
        } else {
            ""
        }
        PreferenceStore.putString(prefs, "v1_usp_faud", jsonString)
    }

    fun setUsApplicable(value: Boolean) {
        PreferenceStore.putBoolean(prefs, "v1_usp_isu", value)
    }

    fun setNoCaptureEnabled() {
        PreferenceStore.putBoolean(prefs, "v1_usp_nce", true)
    }
}
