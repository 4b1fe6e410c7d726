/*
 * A no-argument action that does nothing when invoked.
 */
package fendedor.ios.widget.topwidgets.ui.activity.photo

object DismissAction : () -> Unit {
    override fun invoke() {
    }
}
