package tips

import analytics.Analytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/** The analytics of a photo-permission request: each answer is logged as allowed or denied. */
object PermissionTips {
    fun dialogFlow(result: Flow<*>, allowEvent: String, denyEvent: String): Flow<Boolean> =
        result.map { it == true }.onEach { granted ->
            Analytics.logEvent(if (granted) allowEvent else denyEvent, null)
        }
}
