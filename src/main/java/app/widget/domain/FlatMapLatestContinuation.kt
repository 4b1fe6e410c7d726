/*
 * Replaces an XpanelFlag with a flow to emit: when enabled, everything the use case's device
 * status flow produces goes into the collector, and otherwise nothing is emitted.
 */
package app.widget.domain

import app.eventbus.XpanelFlag
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

class FlatMapLatestContinuation(
    private val useCase: XPanelUpdateUseCase
) {

    /**
     * Any value that is not an XpanelFlag makes the cast throw ClassCastException.
     */
    suspend fun transform(collector: FlowCollector<Any?>, value: Any) {
        collector.emitAll(
            if ((value as XpanelFlag).enable) {
                useCase.config.deviceStatusFlow
            } else {
                emptyFlow()
            }
        )
    }
}
