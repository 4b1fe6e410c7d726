/*
 * Single shared no-argument function object whose invoke does nothing at all.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

object NoOpAction : () -> Unit {
    override fun invoke() {

    }
}
