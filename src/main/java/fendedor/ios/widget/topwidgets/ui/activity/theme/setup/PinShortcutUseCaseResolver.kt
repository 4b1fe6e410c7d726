/*
 * Resolves PinShortcutUseCase from Koin via the held ComponentCallbacks; whether calls share one
 * instance depends on its Koin definition.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import android.content.ComponentCallbacks
import app.widget.domain.PinShortcutUseCase
import org.koin.android.ext.android.get

class PinShortcutUseCaseResolver(
    private val callbacks: ComponentCallbacks
) : () -> PinShortcutUseCase {
    override fun invoke(): PinShortcutUseCase {
        return callbacks.get()
    }
}
