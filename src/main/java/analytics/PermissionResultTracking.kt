package analytics

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Logs each permission result as the allow or the deny event and passes the result on unchanged.
 */
fun trackPermissionResult(result: Flow<Boolean>, allowEvent: String, denyEvent: String): Flow<Boolean> =
    result.onEach { granted ->
        Analytics.logEvent(if (granted) allowEvent else denyEvent, null)
    }
