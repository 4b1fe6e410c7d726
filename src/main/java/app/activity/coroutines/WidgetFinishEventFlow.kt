package app.activity.coroutines

import Cc.l0_2
import app.eventbus.WidgetActivityFinishEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WidgetFinishEventFlow(
    private val upstream: l0_2<Any>
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect { value ->
            value.takeIf {
                // Only WidgetActivityFinishEvent passes; it is emitted unchanged and all other
                // values are dropped.
                it is WidgetActivityFinishEvent
            }?.also {
                collector.emit(value)
            }
        }
    }
}
