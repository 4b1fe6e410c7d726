/*
 * Runs one addFriend call on repo.api for each Int that upstream emits, with the userId string
 * fixed at construction, and forwards each response unchanged to the collector.
 */
package app.friend

import app.aldario.flow.FlowSelector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tracker.dto.res.BaseResDto

class AddFriendFlow(
    private val upstream: FlowSelector<Int>,
    private val repo: FriendRepo,
    private val userId: String,
) : Flow<BaseResDto<Unit>> {
    override suspend fun collect(collector: FlowCollector<BaseResDto<Unit>>) {
        upstream.collect(AddFriendEmitter(collector, repo, userId))
    }

    class AddFriendEmitter(
        private val collector: FlowCollector<BaseResDto<Unit>>,
        private val repo: FriendRepo,
        private val userId: String,
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            // The next upstream value is handled only after this emit returns, so calls run one at
            // a time in upstream order.
            collector.emit(repo.api.addFriend(value, userId))
        }
    }
}
