package iconsetup

import fendedor.ios.widget.topwidgets.ui.activity.icon.CustomIconSetupActivity
import icon.CustomIcon
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * When the batch pin ends: if a pin failed, or fewer icons were installed than asked for, the
 * whole batch is installed again through [install].
 */
class IconBatchResultHandler(
    private val activity: CustomIconSetupActivity,
    private val installedRef: Ref.IntRef,
    private val icons: List<CustomIcon>,
    private val failedRef: Ref.IntRef,
    private val install: () -> Unit,
    private val continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable?) {
        if (failedRef.element > 0 || installedRef.element < icons.size) {
            install()
        }
    }
}
