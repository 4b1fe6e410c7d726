/*
 * Wraps one private SharedPreferences file in typed getters and setters. Every write goes through
 * edit, which applies asynchronously unless a caller of putInt or put with an Int asks for commit.
 * The companion's get caches one store per application, and DataStoreManager reaches it through
 * that call.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value settings ("v1_usp_*" and the like), kept in one SharedPreferences file
 * shared by every holder (UspPrefs, DataStoreManager, ...).
 */
class PreferenceStore(context: Context) {

    /**
     * Kept so get can tell which application the cached store was made for; the context passed in
     * is never stored itself.
     */
    private val appContext: Context = context.applicationContext

    @JvmField
    val sharedPreferences: SharedPreferences =
        appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    val preferences: SharedPreferences get() = sharedPreferences

    /**
     * The elvis turns the platform's nullable result into a non-null String; with a non-null
     * default you get the stored value or defValue.
     */
    fun getString(key: String, defValue: String): String =
        sharedPreferences.getString(key, defValue) ?: defValue

    fun getBoolean(key: String, defValue: Boolean): Boolean = sharedPreferences.getBoolean(key, defValue)

    /** The default comes first in this overload, as most callers write it. */
    fun getInt(defValue: Int, key: String): Int = sharedPreferences.getInt(key, defValue)

    fun getInt(key: String, defValue: Int): Int = sharedPreferences.getInt(key, defValue)

    fun getLong(key: String, defValue: Long): Long = sharedPreferences.getLong(key, defValue)

    fun registerListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)

    fun unregisterListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)

    fun putString(key: String, value: String) = edit(false) { putString(key, value) }

    fun putBoolean(key: String, value: Boolean) = edit(false) { putBoolean(key, value) }

    fun putInt(key: String, value: Int, commit: Boolean) = edit(commit) { putInt(key, value) }

    fun putLong(key: String, value: Long) = edit(false) { putLong(key, value) }

    fun setBoolean(key: String, value: Boolean) = putBoolean(key, value)

    fun put(key: String, value: Boolean) = putBoolean(key, value)

    fun put(key: String, value: Int, commit: Boolean) = putInt(key, value, commit)

    /**
     * apply queues the disk write and returns at once; commit writes synchronously, but its
     * Boolean result is dropped here.
     */
    private inline fun edit(commit: Boolean, block: SharedPreferences.Editor.() -> Unit) {
        val editor = sharedPreferences.edit()
        editor.block()
        if (commit) editor.commit() else editor.apply()
    }

    companion object {
        const val FILE_NAME = "usp_prefs"

        /**
         * Volatile, so the unlocked read in get sees a store fully built by another thread.
         */
        @Volatile
        private var instance: PreferenceStore? = null

        /** One store per application (a new application, as in a test host, gets a new one). */
        @JvmStatic
        fun get(context: Context): PreferenceStore {
            val app = context.applicationContext
            // Lock-free fast path: the cached store is reused only if it was made for this same
            // application object, compared by identity.
            instance?.takeIf { it.appContext === app }?.let { return it }
            return synchronized(this) {
                // Checked again under the lock so threads racing past the fast path build one
                // store; a different application replaces the cached store.
                instance?.takeIf { it.appContext === app } ?: PreferenceStore(app).also { instance = it }
            }
        }

        @JvmStatic
        fun getInstance(context: Context): PreferenceStore = get(context)

        @JvmStatic
        fun putBoolean(store: PreferenceStore, key: String, value: Boolean) = store.putBoolean(key, value)

        @JvmStatic
        fun saveBoolean(store: PreferenceStore, key: String, value: Boolean) = store.putBoolean(key, value)

        @JvmStatic
        fun putString(store: PreferenceStore, key: String, value: String) = store.putString(key, value)

        @JvmStatic
        fun putLong(store: PreferenceStore, key: String, value: Long) = store.putLong(key, value)

        /** The same writes on the SharedPreferences itself (callers holding store.preferences). */
        @JvmStatic
        fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) =
            preferences.edit().putBoolean(key, value).apply()

        /**
         * Writes through whatever SharedPreferences the caller passes, which need not be this
         * store's file.
         */
        @JvmStatic
        fun putString(preferences: SharedPreferences, key: String, value: String) =
            preferences.edit().putString(key, value).apply()
    }
}
