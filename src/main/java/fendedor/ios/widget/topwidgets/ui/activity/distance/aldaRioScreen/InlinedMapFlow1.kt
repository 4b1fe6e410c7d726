/*
 * Hand-built map over a FriendState flow that yields localUser. Each collect call collects
 * upstream again through InlinedMapCollector1, so separate collectors share nothing.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import app.friends.FriendStateStore.FriendState
import dto.LocationPoint
import dto.UserData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InlinedMapFlow1(private val upstream: Flow<FriendState>) : Flow<UserData<LocationPoint>?> {
    override suspend fun collect(collector: FlowCollector<UserData<LocationPoint>?>) {
        upstream.collect(InlinedMapCollector1(collector))
    }
}
