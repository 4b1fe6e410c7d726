/*
 * Resolves ThemeDatabase from Koin through the held ComponentCallbacks; the same object returns
 * only if Koin defines it as shared.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import android.content.ComponentCallbacks
import fendedor.ios.widget.topwidgets.data.theme.ThemeDatabase
import org.koin.android.ext.android.get

class ThemeDatabaseResolver(
    private val callbacks: ComponentCallbacks
) : () -> ThemeDatabase {
    override fun invoke(): ThemeDatabase {
        return callbacks.get()
    }
}
