/*
 * Runs one unbindWidget call on repo.api for each Int that upstream emits, with the widgetId fixed
 * at construction, and forwards each response unchanged.
 */
package app.friend

import app.aldario.flow.FlowSelector
import app.tracker.TrackerKind
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tracker.dto.res.BaseResDto

class UnbindWidgetFlow(
    private val upstream: FlowSelector<Int>,
    private val repo: FriendRepo,
    private val widgetId: Int,
) : Flow<BaseResDto<Unit>> {
    override suspend fun collect(collector: FlowCollector<BaseResDto<Unit>>) {
        upstream.collect(UnbindWidgetEmitter(collector, repo, widgetId))
    }

    class UnbindWidgetEmitter(
        private val collector: FlowCollector<BaseResDto<Unit>>,
        private val repo: FriendRepo,
        private val widgetId: Int,
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            // As in GetWidgetInfoFlow, every call passes TrackerKind.FriendTracker, so only that
            // tracker kind is ever targeted.
            collector.emit(repo.api.unbindWidget(value, widgetId, TrackerKind.FriendTracker))
        }
    }
}
