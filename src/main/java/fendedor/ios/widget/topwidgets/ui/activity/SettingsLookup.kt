/*
 * Resolves a BillingRepo from Koin through the ComponentCallbacks on every invocation; wrapped in
 * lazy, it resolves once.
 */
package fendedor.ios.widget.topwidgets.ui.activity

import android.content.ComponentCallbacks
import app.billing.BillingRepo
import org.koin.android.ext.android.get

class SettingsLookup(private val callbacks: ComponentCallbacks) : () -> BillingRepo {
    override fun invoke() = callbacks.get<BillingRepo>()
}
