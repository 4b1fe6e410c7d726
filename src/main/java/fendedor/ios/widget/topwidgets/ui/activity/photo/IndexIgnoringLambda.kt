/*
 * Accepts an Int index and discards it without any effect.
 */
package fendedor.ios.widget.topwidgets.ui.activity.photo

object IndexIgnoringLambda : (Int) -> Unit {
    override fun invoke(p1: Int) {
    }
}
