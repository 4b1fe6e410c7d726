/*
 * Close callback for SubscribeActivity. When the state asks for a retain dialog, it shows one that
 * can close the page later through subscribeClose; otherwise it closes at once.
 */
package fendedor.ios.widget.topwidgets.ui.activity.subscribe

import analytics.Analytics
import java.util.Locale

internal class SubscribeClickAction(private val activity: SubscribeActivity) : Function0<Unit> {

    override fun invoke() {
        val vm = activity.vm

        if (vm.state.value.showRetainDialog) {
            val dialog = SubscribeRetainBottomDialog(activity,
                vm,
                activity::subscribeClose,
                vm.state.value.origin)
            Analytics.log("vip_back_show",
                vm.state.value.origin.toString().lowercase(Locale.ROOT))
            dialog.prepare()
            dialog.show()
        } else {
            activity.subscribeClose(vm.state.value.origin)
        }
    }
}
