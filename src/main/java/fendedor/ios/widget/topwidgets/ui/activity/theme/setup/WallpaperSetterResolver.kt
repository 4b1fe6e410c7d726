/*
 * Resolves the WallpaperSetter from Koin through the given ComponentCallbacks; each call asks the
 * container again for it.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import android.content.ComponentCallbacks
import app.widget.domain.WallpaperSetter
import org.koin.android.ext.android.get

internal class WallpaperSetterResolver(
    private val callbacks: ComponentCallbacks
) : () -> WallpaperSetter {
    override fun invoke(): WallpaperSetter {
        return callbacks.get()
    }
}
