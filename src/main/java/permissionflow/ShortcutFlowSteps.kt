package permissionflow

import fendedor.ios.widget.topwidgets.ui.activity.icon.CustomIconSetupActivity2
import iconmodel.CustomIconItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** On each trigger of [source], pins [item] and emits the pin's result. */
class ShortcutFlowStep(
    private val source: Flow<Any?>,
    private val activity: CustomIconSetupActivity2,
    private val item: CustomIconItem,
    private val index: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { collector.emit(activity.pinShortcut(item)) }
    }
}

/** Pins each item of [items] in turn and emits each pin's result. */
class ShortcutBatchFlowStep(
    private val items: Flow<CustomIconItem>,
    private val activity: CustomIconSetupActivity2,
    private val index: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        items.collect { collector.emit(activity.pinShortcut(it)) }
    }
}
