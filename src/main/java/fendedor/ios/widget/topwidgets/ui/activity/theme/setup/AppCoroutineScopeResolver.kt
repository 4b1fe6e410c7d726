/*
 * Resolves a CoroutineScope from Koin through the given ComponentCallbacks, asking the container
 * again on every call.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import android.content.ComponentCallbacks
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.android.get

class AppCoroutineScopeResolver(
    private val callbacks: ComponentCallbacks
) : () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
        return callbacks.get()
    }
}
