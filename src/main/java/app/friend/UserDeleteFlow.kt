/*
 * Maps each user id the upstream selector emits to a backend delete call and emits every response
 * downstream, in upstream order.
 */
package app.friend

import app.aldario.flow.FlowSelector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tracker.dto.res.BaseResDto

class UserDeleteFlow(
    private val upstream: FlowSelector<Int>,
    private val repo: FriendRepo
) : Flow<BaseResDto<Unit>> {
    override suspend fun collect(collector: FlowCollector<BaseResDto<Unit>>) {
        upstream.collect(object : FlowCollector<Int> {
            override suspend fun emit(value: Int) {
                // A failing call throws out of collect.
                collector.emit(repo.api.deleteUser(value))
            }
        })
    }
}
