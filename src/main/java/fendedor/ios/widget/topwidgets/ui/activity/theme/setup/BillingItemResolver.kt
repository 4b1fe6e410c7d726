/*
 * Resolves a BillingItem from Koin through the held ComponentCallbacks, looking it up again on
 * each invocation.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import android.content.ComponentCallbacks
import store.BillingItem
import org.koin.android.ext.android.get

class BillingItemResolver(
    private val callbacks: ComponentCallbacks
) : () -> BillingItem {
    override fun invoke(): BillingItem {
        return callbacks.get()
    }
}
