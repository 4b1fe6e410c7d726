/*
 * Wraps a no-argument lambda as a function object that runs it on each invoke.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

class ActionForwarder(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
