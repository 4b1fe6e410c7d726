/*
 * Turns a TimeTick into a timestamp and emits it asynchronously in the use case's scope.
 */
package app.widget.domain

import java.time.OffsetDateTime
import kotlinx.coroutines.launch

class TimeTickDispatcher(
    private val timeUseCase: TimeChangedFlowUseCase,
) {
    fun emitTick(tick: TimeTick) {
        // withNano throws DateTimeException unless nanos is between 0 and 999,999,999.
        val now = OffsetDateTime.now().withNano(tick.nanos)
        timeUseCase.scope.launch {
            TickUseCaseJob(timeUseCase, now)()
        }
    }
}
