/*
 * Emits exactly one LoadState.Loading into the given collector, then returns.
 */
package app.weather.coroutines

import app.reward.LoadState
import kotlinx.coroutines.flow.FlowCollector

class RewardAdStateCollector {

    suspend operator fun invoke(collector: FlowCollector<LoadState>) {
        collector.emit(LoadState.Loading)
    }
}
