package fendedor.ios.widget.topwidgets.ui.activity.photo

/**
 * Callable placeholder; invoking it has no effect and returns immediately to callers.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
        // Do nothing
    }
}
