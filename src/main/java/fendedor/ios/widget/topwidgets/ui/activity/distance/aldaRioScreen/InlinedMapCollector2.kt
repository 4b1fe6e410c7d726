/*
 * Collector that forwards each FriendState's remoteUser to the wrapped downstream collector, one
 * value per upstream value.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import app.friends.FriendStateStore.FriendState
import dto.MockSecondUserInfo
import dto.UserData
import kotlinx.coroutines.flow.FlowCollector

class InlinedMapCollector2(private val downstream: FlowCollector<UserData<MockSecondUserInfo>?>) :
    FlowCollector<FriendState> {
    override suspend fun emit(value: FriendState) {
        downstream.emit(value.remoteUser)
    }
}
