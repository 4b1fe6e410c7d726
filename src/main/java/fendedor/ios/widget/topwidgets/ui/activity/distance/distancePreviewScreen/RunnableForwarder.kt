/*
 * Function object that runs the wrapped no-argument action on every invoke.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

class RunnableForwarder(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
