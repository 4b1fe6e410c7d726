package config

import controller.CcController

/** Hands a configuration change (night mode, locale) to the control-center controller. */
class ConfigTask(private val controller: CcController, private val kind: Int) : Runnable {
    override fun run() = controller.onConfigurationChanged()
}
