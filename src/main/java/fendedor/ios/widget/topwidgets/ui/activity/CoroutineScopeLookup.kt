/*
 * Resolves a CoroutineScope from Koin through the ComponentCallbacks on every invocation; wrapped
 * in lazy, it resolves once only.
 */
package fendedor.ios.widget.topwidgets.ui.activity

import android.content.ComponentCallbacks
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.android.get

class CoroutineScopeLookup(private val callbacks: ComponentCallbacks) : () -> CoroutineScope {
    override fun invoke() = callbacks.get<CoroutineScope>()
}
