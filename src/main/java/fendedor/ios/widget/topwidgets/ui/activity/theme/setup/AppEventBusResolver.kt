/*
 * Fetches the app EventBus from Koin via the held ComponentCallbacks; each invocation repeats the
 * lookup rather than caching it.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import android.content.ComponentCallbacks
import app.eventbus.EventBus as AppEventBus
import org.koin.android.ext.android.get

class AppEventBusResolver(
    private val callbacks: ComponentCallbacks
) : () -> AppEventBus {
    override fun invoke(): AppEventBus {
        return callbacks.get()
    }
}
