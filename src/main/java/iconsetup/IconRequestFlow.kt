package iconsetup

import fendedor.ios.widget.topwidgets.ui.activity.icon.CustomIconSetupActivity
import icon.CustomIcon
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Pins each icon of [source] in turn and emits each pin's result. */
class IconRequestFlow(
    private val source: Flow<CustomIcon>,
    private val activity: CustomIconSetupActivity,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { icon -> collector.emit(activity.installShortcut(icon)) }
    }
}
