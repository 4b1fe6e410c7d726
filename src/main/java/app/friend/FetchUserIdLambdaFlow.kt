/*
 * Maps each CreateUserRes from the upstream flow to its userId and emits that id, emitting null
 * wherever the response itself is null.
 */
package app.friend

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tracker.dto.res.CreateUserRes

class FetchUserIdLambdaFlow(
    private val upstream: Flow<CreateUserRes?>,
) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        upstream.collect(FetchUserIdLambdaEmitter(collector))
    }

    class FetchUserIdLambdaEmitter(
        private val collector: FlowCollector<Int?>,
    ) : FlowCollector<CreateUserRes?> {
        override suspend fun emit(value: CreateUserRes?) {
            // The id may still be null here; nothing in this stage rejects it.
            val userId = value?.userId
            collector.emit(userId)
        }
    }
}
