/*
 * Hands a Boolean permission-result flow to trackPermissionResult along with the weather access
 * allow and deny names.
 */
package app.weather.coroutines

import analytics.trackPermissionResult
import kotlinx.coroutines.flow.Flow

object PermissionTipsLambda : (Flow<Boolean>) -> Flow<Boolean> {
    override fun invoke(flow: Flow<Boolean>): Flow<Boolean> {
        return trackPermissionResult(flow, "weather_access_allow", "weather_access_deny")
    }
}
