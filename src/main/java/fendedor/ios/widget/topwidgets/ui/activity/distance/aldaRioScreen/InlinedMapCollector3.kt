/*
 * Collector that passes each FriendState's localInvitedCode on to the downstream collector.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import app.friends.FriendStateStore.FriendState
import kotlinx.coroutines.flow.FlowCollector

class InlinedMapCollector3(private val downstream: FlowCollector<String?>) :
    FlowCollector<FriendState> {
    override suspend fun emit(value: FriendState) {
        downstream.emit(value.localInvitedCode)
    }
}
