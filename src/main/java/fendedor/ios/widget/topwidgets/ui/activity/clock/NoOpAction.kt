package fendedor.ios.widget.topwidgets.ui.activity.clock

/**
 * Single shared instance used as the default action; invoking it has no effect.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
        // No operation - do nothing
    }
}
