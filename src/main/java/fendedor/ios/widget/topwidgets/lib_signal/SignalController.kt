package fendedor.ios.widget.topwidgets.lib_signal

import android.content.Context
import android.util.Log

/**
 * Entry of the signal library: turned on with the signal types the app listens to. The library
 * itself is not part of the app, so initSignal records the types and reports them to the callback.
 */
object SignalController {
    @Volatile
    var types: IntArray = IntArray(0)
        private set

    @JvmStatic
    fun initSignal(context: Context, types: IntArray, callback: (Any?) -> Unit) {
        this.types = types.copyOf()
        Log.i("SignalController", "initSignal: ${types.contentToString()}")
        callback(types)
    }
}
