package iconsetup

import fendedor.ios.widget.topwidgets.ui.activity.icon.CustomIconSetupActivity
import kotlin.coroutines.Continuation
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import logging.AppLogger
import theme.ThemeInfo

/** Gives the install of the set [limit] to get ready; past it, the wait is stopped and the install fails. */
class InstallTimeoutHandler(
    private val limit: Duration,
    private val activity: CustomIconSetupActivity,
    private val theme: ThemeInfo.Theme,
    private val onFail: () -> Unit,
    private val type: ThemeInfo.Type,
    private val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(limit)
        withContext(Dispatchers.Main) {
            AppLogger.tag("CustomIcon")
            AppLogger.d("install of ${theme.name} ($type) timed out after $limit")
            activity.cancelSessionJob()
            onFail()
        }
    }
}
