package app.activity.coroutines

import ad.full.FullAdManager
import app.distance.gps.GpsFlowSelector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf

public class ShowFullAdFlatMap(private val adManager: FullAdManager) {
    /**
     * Suspends until the chosen flow completes. Without waiting, that happens after a single Unit.
     */
    public suspend fun invoke(flowCollector: FlowCollector<Any?>, shouldWaitForReady: Boolean) {
        // Waits on the ad state only when asked to, otherwise emits once right away
        var flow: Flow<Any?> =
            if (shouldWaitForReady) {
                GpsFlowSelector(source = adManager.adStateFlow, mode = 1)
            } else {
                flowOf(Unit)
            }
        flow.collect(MappingCollector(flowCollector, shouldWaitForReady))
    }
}
