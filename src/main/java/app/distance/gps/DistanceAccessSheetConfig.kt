/*
 * Callable object that wraps a Boolean permission flow with trackPermissionResult, passing the
 * distance allow and deny event names.
 */
package app.distance.gps

import analytics.trackPermissionResult
import kotlinx.coroutines.flow.Flow

object DistanceAccessSheetConfig {

    operator fun invoke(flow: Flow<Boolean>): Flow<Boolean> {
        return trackPermissionResult(
            flow,
            "distance_access_allow",
            "distance_access_deny"
        )
    }
}
