/*
 * Function object that ignores each call, for places that need a no-argument callback.
 */
package fendedor.ios.widget.topwidgets.ui.activity.weather

internal object NoOpAction2 : () -> Unit {
    override fun invoke() {
        // NOP
    }
}
