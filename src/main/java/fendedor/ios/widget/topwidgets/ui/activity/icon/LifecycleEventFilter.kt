/*
 * Forwards only Lifecycle.Event.ON_DESTROY to the wrapped collector and silently drops every other
 * value.
 */
package fendedor.ios.widget.topwidgets.ui.activity.icon

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.FlowCollector

class LifecycleEventFilter<T>(private val delegate: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value == Lifecycle.Event.ON_DESTROY) {
            delegate.emit(value)
        }
    }
}
