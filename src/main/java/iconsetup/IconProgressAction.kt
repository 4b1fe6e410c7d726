/*
 * Updates three counters shared by reference with the batch's other steps; IconBatchCompletion
 * reads failed, and IconBatchResultHandler reads failed and installed.
 */
package iconsetup

import app.widget.domain.UpdateResult
import fendedor.ios.widget.topwidgets.ui.activity.icon.CustomIconSetupActivity
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import logging.AppLogger

/** Counts each pin result of a batch: installed, attempted and failed. */
class IconProgressAction(
    private val activity: CustomIconSetupActivity,
    private val installedRef: Ref.IntRef,
    private val attemptedRef: Ref.IntRef,
    private val failedRef: Ref.IntRef,
    private val continuation: Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(result: Any?) {
        // Counted first, so the first result logs as #1; anything but UpdateResult.Failure, null
        // included, counts as installed. Results success, failure, success leave attempted 3,
        // installed 2, failed 1.
        attemptedRef.element++
        if (result is UpdateResult.Failure) failedRef.element++ else installedRef.element++
        AppLogger.tag("CustomIcon")
        AppLogger.d("pin result #${attemptedRef.element}: $result")
    }
}
