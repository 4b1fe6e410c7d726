/*
 * Sends the same widgets list through repo.api.syncWidgetInfo once for each Int that upstream
 * emits and forwards each response unchanged.
 */
package app.friend

import app.aldario.flow.FlowSelector
import app.tracker.req.SyncWidgetItemReq
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tracker.dto.res.BaseResDto

class SyncWidgetInfoFlow(
    private val upstream: FlowSelector<Int>,
    private val repo: FriendRepo,
    private val widgets: List<SyncWidgetItemReq>,
) : Flow<BaseResDto<Unit>> {
    override suspend fun collect(collector: FlowCollector<BaseResDto<Unit>>) {
        upstream.collect(SyncWidgetInfoEmitter(collector, repo, widgets))
    }

    class SyncWidgetInfoEmitter(
        private val collector: FlowCollector<BaseResDto<Unit>>,
        private val repo: FriendRepo,
        private val widgets: List<SyncWidgetItemReq>,
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            // The same widgets list goes with every call, so several upstream values resend it in
            // full each time.
            collector.emit(repo.api.syncWidgetInfo(value, widgets))
        }
    }
}
