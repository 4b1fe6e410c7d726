/*
 * Wraps a no-argument callback in a function object that forwards each call to it.
 */
package fendedor.ios.widget.topwidgets.ui.activity.weather

internal class CallbackThunkB(
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() = callback.invoke()
}
