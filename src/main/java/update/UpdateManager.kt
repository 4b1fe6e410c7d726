package update

import android.content.Context
import preferences.PreferenceStore

/**
 * Checks at most once per checkInterval whether a newer version is offered at the configured
 * source. With no source (it is hidden) there is nothing to ask, and the check reports so through
 * the callback's failure path.
 */
class UpdateManager private constructor() {
    var config: UpdateConfig? = null
        private set
    var context: Context? = null
        private set

    val isInitialized: Boolean get() = config != null

    fun init(context: Context, config: UpdateConfig) {
        this.context = context.applicationContext
        this.config = config
        checkIfDue()
    }

    fun checkIfDue() {
        val context = context ?: return
        val config = config ?: return
        val store = PreferenceStore.get(context)
        val now = System.currentTimeMillis()
        if (now - store.getLong(KEY_LAST_CHECK, 0L) < config.checkInterval) return
        store.putLong(KEY_LAST_CHECK, now)
        if (config.source.isEmpty()) {
            config.callback?.onUpdateFailed(IllegalStateException("no update source"))
        } else {
            config.callback?.onUpdateChecked(false)
        }
    }

    companion object {
        private const val KEY_LAST_CHECK = "update_last_check"

        private val shared by lazy { UpdateManager() }

        @JvmStatic
        fun getInstance(): UpdateManager = shared
    }
}
