package fendedor.ios.widget.topwidgets.lib_signal

import android.content.Context
import android.util.Log

/**
 * Stand-in for the signal library (lib_signal), a module of its own that neither the tree nor a
 * registry holds. BaseApp and SignalInitCoroutine turn it on with the signal types the app listens
 * to when "signal_enable" is set; with no library behind it no signal ever arrives, so the callback
 * is never called.
 */
object SignalController {
    @JvmStatic
    fun initSignal(context: Context, types: IntArray, callback: (Any?) -> Unit) {
        Log.i("SignalController", "initSignal: ${types.contentToString()} (no signal library)")
    }
}
