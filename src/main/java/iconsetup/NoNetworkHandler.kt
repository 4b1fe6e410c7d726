package iconsetup

import fendedor.ios.widget.topwidgets.ui.activity.icon.CustomIconSetupActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger
import theme.ThemeInfo

/** Offline, the locked part of a set cannot be unlocked: the install fails at once. */
class NoNetworkHandler(
    private val continuation: Continuation<*>?,
    private val onFail: () -> Unit,
    private val theme: ThemeInfo.Theme,
    private val type: ThemeInfo.Type,
    private val activity: CustomIconSetupActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppLogger.tag("CustomIcon")
        AppLogger.d("network not available, ${theme.name} ($type) not installed")
        onFail()
    }
}
