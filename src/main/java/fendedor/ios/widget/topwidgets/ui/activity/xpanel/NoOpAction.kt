/*
 * Function object that does nothing, used as the default action callback.
 */
package fendedor.ios.widget.topwidgets.ui.activity.xpanel

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
