package customicon

import app.widget.domain.UpdateResult
import fendedor.ios.widget.topwidgets.ui.activity.icon.CustomIconSetupActivity2
import iconmodel.CustomIconItem
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/** Logs a pin tried before the install permission is known. */
class PermissionRequestStarter(
    private val activity: CustomIconSetupActivity2,
    private val continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        Timber.tag("CustomIcon")
        Timber.d("request pin shortcut")
    }
}

/** A pin that failed before the permission was known is done again through [task]. */
class PermissionResultHandler(
    private val activity: CustomIconSetupActivity2,
    private val task: () -> Unit,
    private val continuation: Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(result: Any?) {
        if (result is UpdateResult.Failure) task()
    }
}

/** Logs an error of a single pin; nothing is retried. */
class PermissionFlowFinisher(
    private val activity: CustomIconSetupActivity2,
    private val continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        Timber.tag("CustomIcon")
        Timber.d("pin shortcut failed: ${error.message}")
    }
}

/** Logs the start of a batch pin. */
class BatchPermissionStarter(
    private val activity: CustomIconSetupActivity2,
    private val continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        Timber.tag("CustomIcon")
        Timber.d("request pin shortcuts")
    }
}

/** Counts each pin result of a batch: installed, attempted and failed. */
class BatchResultHandler(
    private val activity: CustomIconSetupActivity2,
    private val installedRef: Ref.IntRef,
    private val attemptedRef: Ref.IntRef,
    private val failedRef: Ref.IntRef,
    private val continuation: Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(result: Any?) {
        attemptedRef.element++
        if (result is UpdateResult.Failure) failedRef.element++ else installedRef.element++
        Timber.tag("CustomIcon")
        Timber.d("pin result #${attemptedRef.element}: $result")
    }
}

/** Lets the batch go on while no pin has failed. */
class BatchProgressTracker(
    private val failedRef: Ref.IntRef,
    private val continuation: Continuation<*>?,
) : suspend (Any?) -> Boolean {
    override suspend fun invoke(result: Any?): Boolean = failedRef.element == 0
}

/** Logs an error of the batch pin; nothing is retried. */
class BatchErrorHandler(
    private val index: Int,
    private val continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        Timber.tag("CustomIcon")
        Timber.d("pin shortcuts failed: ${error.message}")
    }
}

/** When the batch ends with a failure, or fewer installed than asked for, all are installed again. */
class BatchCompletionHandler(
    private val activity: CustomIconSetupActivity2,
    private val installedRef: Ref.IntRef,
    private val items: List<CustomIconItem>,
    private val failedRef: Ref.IntRef,
    private val installAll: () -> Unit,
    private val continuation: Continuation<*>?,
) : suspend (FlowCollector<Any?>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable?) {
        if (failedRef.element > 0 || installedRef.element < items.size) installAll()
    }
}
