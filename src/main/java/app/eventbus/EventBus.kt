/*
 * Exposes two read-only shared flows over mutable ones. Each has no replay and a one-slot buffer
 * that drops its oldest value, so emit never suspends.
 */
package app.eventbus

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import logging.AppLogger

/**
 * 事件总线
 */
class EventBus {
    val eventChannel = MutableSharedFlow<Any?>(0, 1, BufferOverflow.DROP_OLDEST)
    val eventFlow = eventChannel.asSharedFlow()


    val stateChannel = MutableSharedFlow<Any?>(0, 1, BufferOverflow.DROP_OLDEST)
    val stateFlow = stateChannel.asSharedFlow()


    /**
     * Events emitted while nothing collects are lost, because the flow keeps no replay.
     */
    suspend fun publish(event: Any?) {
        AppLogger.tag("EventBus")
        AppLogger.debug("publish event: $event")
        eventChannel.emit(event)
    }

    companion object {
        @JvmField
        val instance = EventBus()
    }
}
