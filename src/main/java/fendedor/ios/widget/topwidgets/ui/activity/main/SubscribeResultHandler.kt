/*
 * A function object passed as `onSubscribeResult`. It launches `SubscribeActivity` from the main
 * activity and forwards the given origin unchanged.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeActivity
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeViewModel

class SubscribeResultHandler(
    private val activity: MainActivity2,
): (SubscribeViewModel.Origin) -> Unit {
    override fun invoke(origin: SubscribeViewModel.Origin) {
        SubscribeActivity.Launcher.launch(activity, origin)
    }

}
