/*
 * Callback that closes SubscribeActivity2 at once, passing the origin held in its view-model
 * state.
 */
package fendedor.ios.widget.topwidgets.ui.activity.subscribe

internal class Subscribe2ClickAction(private val activity: SubscribeActivity2) :
    Function0<Unit> {

    override fun invoke() {
        activity.subscribeClose(activity.vm.state.value.origin)
    }
}
