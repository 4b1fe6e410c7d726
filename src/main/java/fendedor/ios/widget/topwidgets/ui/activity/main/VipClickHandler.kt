/*
 * Logs home_vip_click, then passes the given SubscribeViewModel.Origin to the callback unchanged;
 * the origin is not part of the event.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

import analytics.Analytics
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeViewModel

internal class VipClickHandler(
    private val callback: (SubscribeViewModel.Origin) -> Unit
) : (SubscribeViewModel.Origin) -> Unit {
    override fun invoke(it: SubscribeViewModel.Origin) {
        Analytics.log("home_vip_click", null)
        callback(it)
    }
}
