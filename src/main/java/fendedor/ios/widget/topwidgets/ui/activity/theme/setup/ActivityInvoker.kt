/*
 * Wraps a SyneNoActivity as a no-argument function that runs its refreshState.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

class ActivityInvoker(val activity: SyneNoActivity) : () -> Unit {
    override fun invoke() = activity.refreshState()
}
