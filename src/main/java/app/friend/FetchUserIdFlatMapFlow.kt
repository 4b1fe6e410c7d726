package app.friend

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class FetchUserIdFlatMapFlow(
    private val repo: FriendRepo,
) {
    // Without a known user id, the id is taken from a newly created user.
    suspend fun collect(collector: FlowCollector<Int?>, userId: Int?) {
        // userCreate is called only on this branch, so a known id never creates a user.
        val flow = if (userId == null) {
            FetchUserIdLambdaFlow(repo.userCreate())
        } else {
            flowOf(userId)
        }
        collector.emitAll(flow)
    }
}
