@file:Suppress("FunctionName", "UNUSED_PARAMETER")

package gifpreview

import fendedor.ios.widget.topwidgets.ui.activity.gif.AddGifActivity
import kotlin.coroutines.Continuation
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import preview.PreviewSource

/** Offline: the editor shows so, and nothing is loaded. */
fun OfflinePreviewTask(
    activity: AddGifActivity,
    source: PreviewSource,
    completion: Continuation<Unit>?,
): suspend CoroutineScope.() -> Unit = { activity.viewModel.showOffline(source) }

/** Ends a load that has not answered within the timeout. */
fun PreviewTimeoutTask(
    timeout: Duration,
    activity: AddGifActivity,
    source: PreviewSource,
    completion: Continuation<Unit>?,
): suspend CoroutineScope.() -> Unit = {
    delay(timeout)
    activity.viewModel.onTimeout(source)
}

/** Loads the GIFs the editor offers. */
fun PreviewLoadTask(
    activity: AddGifActivity,
    source: PreviewSource,
    completion: Continuation<Unit>?,
): suspend CoroutineScope.() -> Unit = { activity.viewModel.load(source) }
