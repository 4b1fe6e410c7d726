package upgrade

import android.content.Context
import android.content.SharedPreferences

/**
 * Stand-in for the in-house upgrade library (see stubs/upgrade): what the library remembers about
 * update reminders, in the preferences file named by key. checkCount counts the checks (the current
 * point), lastShown is the check at which the last reminder showed, notified whether this version
 * was reminded of yet (the first reminder is forced), and "pi_mdstt" how many reminders showed.
 */
class UpgradeRecord private constructor(val context: Context) {
    @JvmField
    val key: String = KEY

    private val prefs: SharedPreferences get() = context.getSharedPreferences(key, Context.MODE_PRIVATE)

    var checkCount: Int
        get() = prefs.getInt("pi_chc", 0)
        set(value) = prefs.edit().putInt("pi_chc", value).apply()

    var lastShown: Int
        get() = prefs.getInt("pi_lsc", 0)
        set(value) = prefs.edit().putInt("pi_lsc", value).apply()

    var notified: Boolean
        get() = prefs.getBoolean("pi_ntf", false)
        set(value) = prefs.edit().putBoolean("pi_ntf", value).apply()

    @JvmField
    var dialogStatus: Int = prefs.getInt("pi_mdstt", 0)

    @JvmField
    var dialogInterval: Int = prefs.getInt("pi_mdit", 0)

    @JvmField
    var lastDialogTime: Int = prefs.getInt("pi_lmdsooat", -2)

    /** The reminder interval in checks, read by the caller once and cached here. */
    var remindInterval: Int? = null

    fun remindCount(): Int = prefs.getInt("pi_mdstt", 0)

    fun isRemindForced(): Boolean = !notified

    fun lastRemindPoint(): Int = lastShown

    fun currentPoint(): Int = checkCount

    /** A reminder showed: it counts, and the next one waits for the interval. */
    fun onReminded() {
        dialogStatus = remindCount() + 1
        prefs.edit().putInt("pi_mdstt", dialogStatus).apply()
        lastShown = checkCount
        notified = true
    }

    companion object {
        const val KEY = "upgrade_record"

        @Volatile
        internal var appContext: Context? = null

        @JvmStatic
        fun getInstance(context: Context): UpgradeRecord =
            UpgradeRecord(context.applicationContext).also { appContext = it.context }

        fun getRecord(context: Context): UpgradeRecord = getInstance(context)
    }
}

/** Stand-in (see stubs/upgrade): the library's preferences file of a record's key. */
class Settings(@JvmField val prefs: SharedPreferences) {
    companion object {
        fun settingsFor(key: String): Settings =
            Settings(checkNotNull(UpgradeRecord.appContext).getSharedPreferences(key, Context.MODE_PRIVATE))

        @JvmStatic
        fun putInt(settings: Settings, key: String, value: Int) = settings.prefs.edit().putInt(key, value).apply()
    }
}

/** Stand-in (see stubs/upgrade): the library's preferences, the file the records use. */
class SettingsProvider private constructor(val preferences: SharedPreferences) {
    companion object {
        @JvmStatic
        fun getInstance(context: Context): SettingsProvider =
            SettingsProvider(context.getSharedPreferences(UpgradeRecord.KEY, Context.MODE_PRIVATE))
    }
}
