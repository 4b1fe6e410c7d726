/*
 * Exposes the repository's loadConfig call as a no-argument function value.
 */
package fendedor.ios.widget.topwidgets.ui.activity.battery

import settings.ConfigRepository

class ConfigCallReference(private val receiver: ConfigRepository) : () -> Any? {
    override fun invoke(): Any? = receiver.loadConfig()
}
