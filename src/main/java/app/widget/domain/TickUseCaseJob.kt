/*
 * Pushes a single time value into the use case's tickChannel when invoked.
 */
package app.widget.domain

import java.time.OffsetDateTime

class TickUseCaseJob(
    private val useCase: TimeChangedFlowUseCase,
    private val time: OffsetDateTime?
) {
    suspend operator fun invoke() {
        // A null time is replaced by the current time at the moment of invoke, not at
        // construction.
        useCase.tickChannel.emit(time ?: OffsetDateTime.now())
    }
}
