/*
 * Records home_vip_click, then forwards the received SubscribeViewModel.Origin to the callback as
 * is; the logged event leaves the origin out.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

import analytics.Analytics
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeViewModel

internal class VipClickListener(
    private val callback: (SubscribeViewModel.Origin) -> Unit
) : (SubscribeViewModel.Origin) -> Unit {
    override fun invoke(it: SubscribeViewModel.Origin) {
        Analytics.log("home_vip_click", null)
        callback(it)
    }
}
