/*
 * Wraps a no-argument lambda as a Function0 whose invoke simply forwards the call.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

public class SyneNoCallbackAction(private val action: Function0<Unit>) : Function0<Unit> {
    public override operator fun invoke() {
        action.invoke()
    }
}
