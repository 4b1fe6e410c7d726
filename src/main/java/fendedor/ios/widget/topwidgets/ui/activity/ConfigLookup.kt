/*
 * Resolves a StreamCopier from Koin through the ComponentCallbacks on every invocation; wrapped in
 * lazy, it resolves once.
 */
package fendedor.ios.widget.topwidgets.ui.activity

import android.content.ComponentCallbacks
import app.widget.domain.StreamCopier
import org.koin.android.ext.android.get

class ConfigLookup(private val callbacks: ComponentCallbacks) : () -> StreamCopier {
    override fun invoke() = callbacks.get<StreamCopier>()
}
