/*
 * Turns system time-change callbacks into a shared stream of OffsetDateTime. On construction, a
 * callbackFlow registers a TimeTickReceiver and starts the subscription, and its debounced values
 * are emitted into tickChannel. Other code can also emit into tickChannel directly.
 * timeChangedFlow exposes tickChannel to collectors, so every value in tickChannel reaches them
 * whatever its source.
 */
package app.widget.domain

import app.subscription.TimeReceiverDisposable
import app.subscription.TimeSubscriptionStart
import app.subscription.TimeTickReceiver
import app.subscription.TimeUseCase
import java.time.OffsetDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class TimeChangedFlowUseCase(
    private val repository: TimeUseCase,
    val scope: CoroutineScope
) {
    /**
     * Replay 1 hands the latest time to new collectors. With no extra buffer, DROP_OLDEST means
     * emit never suspends and drops the oldest time while a slow collector holds the slot.
     */
    val tickChannel = MutableSharedFlow<OffsetDateTime>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    init {
        // Runs in scope for its whole life. The 500 ms debounce passes only the last value of a
        // burst: ticks at 0, 200 and 400 ms emit only the 400 ms value, at about 900 ms.
        callbackFlow {
            // trySendBlocking may block the calling thread until the channel has room, and its
            // result is ignored.
            val sendTime: (OffsetDateTime) -> Unit = { now ->
                trySendBlocking(now)
            }
            val receiver = TimeTickReceiver(repository, sendTime)
            // Launched in repository.scope, not in the producer scope, so closing this flow does
            // not cancel the start.
            repository.scope.launch { TimeSubscriptionStart(sendTime, repository, receiver).start() }
            val disposable = TimeReceiverDisposable(repository, receiver)
            // Keeps the producer open until the collection is cancelled, then unregisters through
            // the disposable.
            awaitClose { disposable.dispose() }
        }
            .debounce(500)
            .onEach { now -> tickChannel.emit(now)
            }
            .launchIn(scope)
    }

    /**
     * Each call creates a separate sharing coroutine. Upstream starts at the first subscriber and
     * stops when the last one leaves, and replay 1 gives late subscribers the latest time.
     */
    fun timeChangedFlow(): SharedFlow<OffsetDateTime> =
        tickChannel.asSharedFlow()
            .shareIn(scope, started = SharingStarted.WhileSubscribed(), replay = 1)
}
