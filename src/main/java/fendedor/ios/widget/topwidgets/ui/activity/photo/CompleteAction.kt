/*
 * A no-argument action whose invoke has no effect.
 */
package fendedor.ios.widget.topwidgets.ui.activity.photo

object CompleteAction : () -> Unit {
    override fun invoke() {
    }
}
