/*
 * Resolves the RatingManager from Koin through the held ComponentCallbacks, repeating the lookup
 * each time it is invoked.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import android.content.ComponentCallbacks
import org.koin.android.ext.android.get
import app.consent.RatingManager

class RatingManagerResolver(
    private val callbacks: ComponentCallbacks
) : () -> RatingManager {
    override fun invoke(): RatingManager {
        return callbacks.get()
    }
}
