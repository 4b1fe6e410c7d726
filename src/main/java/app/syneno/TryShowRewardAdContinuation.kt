/*
 * Emits the Loading state into the receiving flow collector.
 */
package app.syneno

import kotlinx.coroutines.flow.FlowCollector
import app.reward.LoadState

internal suspend fun FlowCollector<LoadState>.emitLoading() {
    emit(LoadState.Loading)
}
