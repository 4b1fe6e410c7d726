package setup

import android.content.Context
import preferences.PreferenceStore
import settings.ConfigStore

/**
 * Runs when no config has been stored yet: records the first start time (kept if already set) and
 * stores a first config, so the setup does not run again in this process.
 */
object FirstRunSetup {
    @JvmStatic
    fun run(context: Context) {
        val store = PreferenceStore.get(context)
        val now = System.currentTimeMillis()
        if (store.getLong("v1_usp_fot", 0L) == 0L) {
            store.putLong("v1_usp_fot", now)
        }
        ConfigStore.getInstance().setConfig(ConfigStore.Config(updateTime = now, version = 1))
    }
}
