/*
 * Wraps a no-argument callback as a function object whose invoke runs that callback once per call
 * and returns nothing.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

private class CallbackForwarder(
    private val callback: () -> Unit
) : () -> Unit {

    override fun invoke() {
        callback()
    }
}
