package fendedor.ios.widget.topwidgets.ui.activity.xpanel

/**
 * Wrapper class that stores a callback and invokes it.
 */
class InvokeCallback(
    val callback: () -> Unit
) : () -> Unit {
    /**
     * Forwards each call unchanged to the stored callback, with no extra state.
     */
    override fun invoke() = callback()
}
