/*
 * A shared no-argument action whose invoke body is empty.
 */
package fendedor.ios.widget.topwidgets.ui.activity.photo

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
