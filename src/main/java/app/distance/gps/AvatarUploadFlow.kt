package app.distance.gps

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits Unit for every value of the wrapped flow.
 */
public class AvatarUploadFlow(private val flow: Flow<*>) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Values are dropped, so only the number of emissions reaches the collector.
        flow.collect {
            collector.emit(Unit)
        }
    }
}
