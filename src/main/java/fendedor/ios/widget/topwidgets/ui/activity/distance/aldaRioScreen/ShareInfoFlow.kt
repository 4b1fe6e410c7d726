/*
 * Wraps a source flow and re-emits only ShareInfoEvent values; each collect starts a new
 * collection of the source through a fresh filter.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 只传递 UiEffect.ShareInfoEvent 的 Flow
 */
class ShareInfoFlow(private val source: Cc.o0_2<out Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        source.collect(ShareInfoFilterCollector(collector))
    }

    class ShareInfoFilterCollector(
        private val downstream: FlowCollector<Any>,
    ) : FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // Any other value is dropped without reaching downstream.
            when(value) {
            is AldaRioViewModel.UiEffect.ShareInfoEvent -> downstream.emit(value)
            else -> {}
            }
        }
    }
}
