/*
 * Runs one deleteFriend call on repo.api for each Int that upstream emits, pairing it with the
 * friendId fixed at construction, and forwards each response unchanged.
 */
package app.friend

import app.aldario.flow.FlowSelector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tracker.dto.res.BaseResDto

class DeleteFriendFlow(
    private val upstream: FlowSelector<Int>,
    private val repo: FriendRepo,
    private val friendId: Int,
) : Flow<BaseResDto<Unit>> {
    override suspend fun collect(collector: FlowCollector<BaseResDto<Unit>>) {
        upstream.collect(DeleteFriendEmitter(collector, repo, friendId))
    }

    class DeleteFriendEmitter(
        private val collector: FlowCollector<BaseResDto<Unit>>,
        private val repo: FriendRepo,
        private val friendId: Int,
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            // Nothing here catches, so an exception from the call leaves emit and is thrown into
            // upstream.collect.
            collector.emit(repo.api.deleteFriend(value, friendId))
        }
    }
}
