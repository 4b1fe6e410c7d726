/*
 * Registers with androidx.startup as an initializer with no prerequisites; create does no work,
 * and logCallbacks is built only when first read.
 */
package fendedor.ios.widget.topwidgets.startup

import android.content.Context
import androidx.startup.Initializer

class LifecycleDebugInitializer : Initializer<Unit> {

    private val logCallbacks by lazy {
        LifecycleLogCallbacks()
    }

    override fun create(context: Context) {
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
