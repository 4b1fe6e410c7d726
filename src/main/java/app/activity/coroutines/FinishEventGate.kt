/*
 * Passes a single Unit downstream for every UiState. Only for Failed does it also show
 * FinishEventRetryToast once that one-element flow completes, so collectors see the same element
 * count either way.
 */
package app.activity.coroutines

import app.eventbus.UiState
import fendedor.ios.widget.topwidgets.ui.activity.main.MainActivity2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion

class FinishEventGate(
    private val activity: MainActivity2,
) {
    suspend fun emit(collector: FlowCollector<Any?>, value: UiState) {
        val flow: Flow<Any?> = if (value is UiState.Failed) {
            flowOf(Unit).onCompletion {
                FinishEventRetryToast(activity).run()
            }
        } else {
            flowOf(Unit)
        }
        collector.emitAll(flow)
    }
}
