/*
 * Accepts an Int argument and ignores it entirely.
 */
package fendedor.ios.widget.topwidgets.ui.activity.photo

object IntIgnoringLambda : (Int) -> Unit {
    override fun invoke(p1: Int) {
    }
}
