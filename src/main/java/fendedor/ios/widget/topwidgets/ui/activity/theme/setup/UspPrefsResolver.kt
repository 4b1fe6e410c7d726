/*
 * Fetches UspPrefs from Koin via the held ComponentCallbacks, doing a new lookup each time it
 * runs.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import android.content.ComponentCallbacks
import org.koin.android.ext.android.get
import app.storage.UspPrefs

class UspPrefsResolver(
    private val callbacks: ComponentCallbacks
) : () -> UspPrefs {
    override fun invoke(): UspPrefs {
        return callbacks.get()
    }
}
