package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The upgrade notifications' own settings (when a version was last announced); init opens them.
 */
class UpgradePreferences private constructor() {
    var preferences: SharedPreferences? = null
        private set

    fun init(context: Context) {
        if (preferences == null) {
            preferences = context.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        }
    }

    companion object {
        const val FILE_NAME = "upgrade_prefs"

        @JvmStatic
        val instance: UpgradePreferences by lazy { UpgradePreferences() }
    }
}
