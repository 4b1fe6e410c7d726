package remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import remotevalues.ConfigValue
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Stand-in for Firebase Remote Config's client, settings and settings task (Firebase is not on Maven
 * Central), with only what app/config/RemoteConfigCache calls. There is no config backend here: a
 * fetch fails through the caller's failure listener, and every key reads as a static default
 * (source 0, no value), so the app keeps its defaults.
 */
class RemoteConfigClient private constructor() {
    @JvmField val executor: Executor = Executors.newSingleThreadExecutor()

    /** Settings last applied through [ApplySettingsCallable]. */
    @Volatile var settings: FetchSettings? = null

    fun getValue(key: String): ConfigValue = ConfigValue(ConfigValue.SOURCE_STATIC, "")

    fun fetchAndActivate(): Task<Boolean> =
        Tasks.forException(IllegalStateException("Remote config backend is not reachable"))

    companion object {
        private val shared by lazy { RemoteConfigClient() }

        @JvmStatic fun getInstance(): RemoteConfigClient = shared
    }
}

class FetchSettings(builder: Builder) {
    @JvmField val fetchTimeoutSeconds: Long = builder.fetchTimeoutSeconds
    @JvmField val minimumFetchIntervalSeconds: Long = builder.minimumFetchIntervalSeconds

    class Builder {
        @JvmField var fetchTimeoutSeconds: Long = 60L
        @JvmField var minimumFetchIntervalSeconds: Long = 0L

        fun setMinimumFetchInterval(seconds: Long): Builder = apply { minimumFetchIntervalSeconds = seconds }

        fun setFetchTimeout(seconds: Long): Builder = apply { fetchTimeoutSeconds = seconds }
    }
}

/** Applies [settings] to [client]; run on the client's executor. */
class ApplySettingsCallable(
    private val client: RemoteConfigClient,
    private val settings: FetchSettings
) : Callable<Void?> {
    override fun call(): Void? {
        client.settings = settings
        return null
    }
}
