/*
 * Each tap logs home_vip_click and then hands the unchanged SubscribeViewModel.Origin to the
 * callback; the event does not log the origin.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

import analytics.Analytics
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeViewModel

internal class VipTapHandler(
    private val callback: (SubscribeViewModel.Origin) -> Unit
) : (SubscribeViewModel.Origin) -> Unit {
    override fun invoke(it: SubscribeViewModel.Origin) {
        Analytics.log("home_vip_click", null)
        callback(it)
    }
}
