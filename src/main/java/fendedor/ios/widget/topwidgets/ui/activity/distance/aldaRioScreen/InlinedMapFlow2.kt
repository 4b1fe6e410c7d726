/*
 * Hand-built map over a FriendState flow that yields remoteUser. Each collect call collects
 * upstream again through InlinedMapCollector2, so separate collectors share nothing.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import app.friends.FriendStateStore.FriendState
import dto.MockSecondUserInfo
import dto.UserData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InlinedMapFlow2(private val upstream: Flow<FriendState>) :
    Flow<UserData<MockSecondUserInfo>?> {
    override suspend fun collect(collector: FlowCollector<UserData<MockSecondUserInfo>?>) {
        upstream.collect(InlinedMapCollector2(collector))
    }
}
