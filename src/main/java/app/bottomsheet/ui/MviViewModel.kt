/*
 * Base for view models that publish a state flow and an event flow, each built once on first
 * access from an overridable factory and exposed read-only.
 */
package app.bottomsheet.ui

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class MviViewModel<S, E> : BaseViewModel() {

    // A subclass either overrides these factories or overrides uiState and events themselves.
    @Suppress("UNCHECKED_CAST")
    open fun createStateFlow(): MutableStateFlow<S> = uiState as MutableStateFlow<S>

    /**
     * Read-only view of the factory's flow, built on first read.
     */
    val state: StateFlow<S> by lazy { createStateFlow().asStateFlow() }

    @Suppress("UNCHECKED_CAST")
    open fun createEventChannel(): MutableSharedFlow<E> = events as MutableSharedFlow<E>

    open val events: SharedFlow<E> by lazy { createEventChannel().asSharedFlow() }

    open val uiState: StateFlow<S> get() = state
}
