package iconedit

import fendedor.ios.widget.topwidgets.ui.activity.icon.CustomIconEditActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import shortcut.IconShortcut

/** Tries pinning [shortcut] once, on the trigger of [source], and emits the pin's result. */
class PinRequestFlow(
    private val source: () -> Any?,
    private val activity: CustomIconEditActivity,
    private val shortcut: IconShortcut,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source()
        collector.emit(CustomIconEditActivity.pinShortcut(activity, shortcut))
    }
}
