package entrypoint

import android.content.Context
import app.storage.UspPrefs
import app.widget.domain.ContextHolder
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * What RemoteActionReceiver reads from the graph: the settings and the application context. The
 * Koin version of the receiver's entry point; the values come from Koin.
 */
class ReceiverEntryPoint(private val context: Context) : KoinComponent {

    /** Holds the app's settings, read as preferenceStore().settings.prefs. */
    class SettingsHolder(val settings: UspPrefs)

    fun preferenceStore(): SettingsHolder = SettingsHolder(get())

    fun contextProvider(): ContextHolder = ContextHolder(context.applicationContext)
}
