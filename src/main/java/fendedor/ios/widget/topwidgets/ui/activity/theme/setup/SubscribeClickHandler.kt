/*
 * Opens the subscription screen from the setup activity and passes THEMEINSTALL as the origin of
 * the launch.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeActivity
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeViewModel

class SubscribeClickHandler(
    private val activity: SyneNoActivity
) : () -> Unit {

    override fun invoke() {
        SubscribeActivity.Launcher.launch(activity, SubscribeViewModel.Origin.THEMEINSTALL)
    }
}
