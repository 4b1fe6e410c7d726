package eventbus

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Events for whoever listens now; sticky ones are replayed to later listeners. The tracker counts
 * the activities that are open.
 */
class EventBus {
    val events = MutableSharedFlow<EventBusEvent>(extraBufferCapacity = 16)
    val stickyEvents = MutableSharedFlow<EventBusEvent>(replay = 1)
    val activityTracker = ActivityTracker()

    suspend fun post(event: EventBusEvent) {
        events.emit(event)
    }

    class ActivityTracker {
        private val open = MutableStateFlow(0)

        fun count(): StateFlow<Int> = open

        fun opened() { open.value++ }

        fun closed() { open.value-- }
    }
}
