package base

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.startup.Initializer
import common.AppInfo
import language.Language

/**
 * The application base: makes sure the manifest's androidx.startup initializers have run, records
 * the instance and the app's version, then lets the app set up its libraries.
 * supportedLanguages() lists the languages the app offers.
 */
abstract class CoreApplication : Application() {

    abstract fun supportedLanguages(): List<Language>

    abstract fun initializeLibraries()

    override fun onCreate() {
        super.onCreate()
        instance = this
        ensureStartupInitializers()
        AppInfo.init(this)
        initializeLibraries()
    }

    /**
     * Android creates InitializationProvider, which runs every initializer named in its meta-data,
     * before onCreate. Where that did not happen (a host that creates only the application), the
     * provider is attached here, as Android would have done, so the initializers run now,
     * dependencies first.
     */
    @Suppress("UNCHECKED_CAST")
    private fun ensureStartupInitializers() {
        val providerInfo = runCatching {
            packageManager.getProviderInfo(
                ComponentName(this, InitializationProvider::class.java), PackageManager.GET_META_DATA
            )
        }.getOrNull() ?: return
        val metaData = providerInfo.metaData ?: return
        val appInitializer = AppInitializer.getInstance(this)
        val components = metaData.keySet()
            .filter { metaData.getString(it) == STARTUP_VALUE }
            .mapNotNull { runCatching { Class.forName(it) }.getOrNull() }
            .filter { Initializer::class.java.isAssignableFrom(it) }
            .map { it as Class<out Initializer<*>> }
        if (components.isEmpty() || components.any { appInitializer.isEagerlyInitialized(it) }) return
        InitializationProvider().attachInfo(this, providerInfo)
    }

    companion object {
        private const val STARTUP_VALUE = "androidx.startup"

        @JvmStatic
        lateinit var instance: CoreApplication
            private set

        @JvmStatic
        fun appContext(): Context = instance.applicationContext
    }
}
