/*
 * Waits five seconds, then starts the signal controller with a fixed list of four integers. It
 * does this only when the config flag signal_enable is true; a missing flag counts as false.
 */
package app.support

import app.signal.SignalCallback
import fendedor.ios.widget.topwidgets.BaseApp
import fendedor.ios.widget.topwidgets.lib_signal.SignalController
import kotlinx.coroutines.delay

class SignalInitCoroutine(private val app: BaseApp) {
    suspend fun run() {
        delay(5000)
        if (app.prefsHolder.value.config.getBoolean("signal_enable", false)) {
            SignalController.initSignal(app, intArrayOf(7, 5, 6, 11), SignalCallback(0))
        }
    }
}
