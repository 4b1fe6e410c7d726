/*
 * Maps a FriendState flow to its localInvitedCode. Each collect call collects upstream again
 * through InlinedMapCollector3.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import app.friends.FriendStateStore.FriendState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InlinedStringFlow(private val upstream: Flow<FriendState>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(InlinedMapCollector3(collector))
    }
}
