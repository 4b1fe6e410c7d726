/*
 * Declares paired add and remove calls for Consumer listeners that take a Configuration.
 */
package app.platform

import android.content.res.Configuration
import androidx.core.util.Consumer

interface ConfigurationListenerRegistry {
    fun addOnConfigurationChangedListener(listener: Consumer<Configuration>)
    fun removeOnConfigurationChangedListener(listener: Consumer<Configuration>)
}
