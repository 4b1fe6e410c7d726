/*
 * Fetches the friend list through repo.api.getFriends for each Int that upstream emits and
 * forwards only the response's data field, not the response itself.
 */
package app.friend

import app.aldario.flow.FlowSelector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tracker.dto.res.FriendListRes

class GetFriendsFlow(
    private val upstream: FlowSelector<Int>,
    private val repo: FriendRepo,
) : Flow<FriendListRes?> {
    override suspend fun collect(collector: FlowCollector<FriendListRes?>) {
        upstream.collect(GetFriendsEmitter(collector, repo))
    }

    class GetFriendsEmitter(
        private val collector: FlowCollector<FriendListRes?>,
        private val repo: FriendRepo,
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            val res = repo.api.getFriends(value)
            // The wrapper res is dropped here, and because the output type is nullable, data
            // reaches the collector even when it is null.
            collector.emit(res.data)
        }
    }
}
