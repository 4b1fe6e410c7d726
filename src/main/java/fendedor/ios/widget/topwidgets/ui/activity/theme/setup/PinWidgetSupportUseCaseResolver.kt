/*
 * Looks up PinWidgetSupportUseCase in Koin through the given ComponentCallbacks, performing a
 * fresh container lookup on each invocation of the function.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import android.content.ComponentCallbacks
import app.widget.domain.PinWidgetSupportUseCase
import org.koin.android.ext.android.get

class PinWidgetSupportUseCaseResolver(
    private val callbacks: ComponentCallbacks
) : () -> PinWidgetSupportUseCase {
    override fun invoke(): PinWidgetSupportUseCase {
        return callbacks.get()
    }
}
