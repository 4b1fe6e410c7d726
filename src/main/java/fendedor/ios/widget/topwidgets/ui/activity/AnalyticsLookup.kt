/*
 * Resolves a BillingItem from Koin through the ComponentCallbacks on every invocation; wrapped in
 * lazy, it resolves once.
 */
package fendedor.ios.widget.topwidgets.ui.activity

import android.content.ComponentCallbacks
import org.koin.android.ext.android.get
import store.BillingItem

class AnalyticsLookup(private val callbacks: ComponentCallbacks) : () -> BillingItem {
    override fun invoke() = callbacks.get<BillingItem>()
}
