package fendedor.ios.widget.topwidgets.ui.activity.photo

/**
 * Callable placeholder; invoking it has no effect.
 */
class NoOpAction { operator fun invoke() {} }
