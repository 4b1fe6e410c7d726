/*
 * Collector that forwards each FriendState's localUser to the wrapped downstream collector, one
 * value per upstream value.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import app.friends.FriendStateStore.FriendState
import dto.LocationPoint
import dto.UserData
import kotlinx.coroutines.flow.FlowCollector

class InlinedMapCollector1(private val downstream: FlowCollector<UserData<LocationPoint>?>) :
    FlowCollector<FriendState> {
    override suspend fun emit(value: FriendState) {
        downstream.emit(value.localUser)
    }
}
