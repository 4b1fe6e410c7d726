package track

import analytics.Analytics
import app.distance.gps.PermissionResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Logs one event per permission result: [allowEvent] when access was allowed, else [denyEvent].
 * The results pass on unchanged.
 */
internal fun logAccessResult(results: Flow<PermissionResult>, allowEvent: String, denyEvent: String): Flow<PermissionResult> =
    results.onEach { Analytics.logEvent(if (it.result) allowEvent else denyEvent, null) }
