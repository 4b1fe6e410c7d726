/*
 * Requests widget info through repo.api.getWidgetInfo for each Int that upstream emits, using the
 * widgetId fixed at construction, and forwards each full response, wrapper included, to the
 * collector.
 */
package app.friend

import app.aldario.flow.FlowSelector
import app.tracker.req.WidgetInfo
import app.tracker.TrackerKind
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tracker.dto.res.BaseResDto
import tracker.dto.res.GetWidgetInfoRes

class GetWidgetInfoFlow(
    private val upstream: FlowSelector<Int>,
    private val repo: FriendRepo,
    private val widgetId: Int,
) : Flow<BaseResDto<GetWidgetInfoRes<WidgetInfo?>>> {
    override suspend fun collect(collector: FlowCollector<BaseResDto<GetWidgetInfoRes<WidgetInfo?>>>) {
        upstream.collect(GetWidgetInfoEmitter(collector, repo, widgetId))
    }

    class GetWidgetInfoEmitter(
        private val collector: FlowCollector<BaseResDto<GetWidgetInfoRes<WidgetInfo?>>>,
        private val repo: FriendRepo,
        private val widgetId: Int,
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            // Every call passes TrackerKind.FriendTracker, and the WidgetInfo inside the response
            // type is nullable.
            collector.emit(repo.api.getWidgetInfo(value, widgetId, TrackerKind.FriendTracker))
        }
    }
}
