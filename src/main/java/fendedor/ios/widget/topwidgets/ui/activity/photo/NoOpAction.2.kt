package fendedor.ios.widget.topwidgets.ui.activity.photo

/**
 * Invoking this callback does nothing and returns immediately to callers.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
        // Do nothing
    }
}
