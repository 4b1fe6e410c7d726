package fendedor.ios.widget.topwidgets.ui.activity.icon

import config.ConfigRepo

/**
 * Nothing is cached, so each call reads the repository again.
 */
class ConfigRepoFunction(private val configRepo: ConfigRepo) : () -> Any? {
    override fun invoke(): Any? {
        return configRepo.currentConfig()
    }
}
