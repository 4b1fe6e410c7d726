/*
 * Resolves a UspPrefs from Koin through the ComponentCallbacks on every invocation; wrapped in
 * lazy, it resolves once.
 */
package fendedor.ios.widget.topwidgets.ui.activity

import android.content.ComponentCallbacks
import org.koin.android.ext.android.get
import app.storage.UspPrefs

class PreferenceStoreLookup(private val callbacks: ComponentCallbacks) : () -> UspPrefs {
    override fun invoke() = callbacks.get<UspPrefs>()
}
