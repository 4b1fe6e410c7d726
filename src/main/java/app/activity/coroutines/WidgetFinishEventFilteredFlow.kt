package app.activity.coroutines

import app.eventbus.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WidgetFinishEventFilteredFlow(
    private val upstream: Flow<Any>
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect { value ->
            value.takeIf {
                // Only a widget activity's finish event (UiState) passes; it is emitted unchanged
                // and all other values are dropped.
                it is UiState
            }?.also {
                collector.emit(value)
            }
        }
    }
}
