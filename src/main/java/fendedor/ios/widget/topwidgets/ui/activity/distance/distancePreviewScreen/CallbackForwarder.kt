/*
 * Function object that calls the wrapped no-argument callback each time it is invoked.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

class CallbackForwarder(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
