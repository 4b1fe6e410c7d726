package iconsetup

import fendedor.ios.widget.topwidgets.ui.activity.icon.CustomIconSetupActivity
import icon.CustomIcon
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Tries pinning [icon] once, on the trigger of [source], and emits the pin's result. */
class PermissionResultFlow(
    private val source: () -> Any?,
    private val activity: CustomIconSetupActivity,
    private val icon: CustomIcon,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source()
        collector.emit(activity.installShortcut(icon))
    }
}
