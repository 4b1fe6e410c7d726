/*
 * Passes a lifecycle event on to the wrapped collector only when it is ON_DESTROY. Every other
 * event is dropped without any effect.
 */
package fendedor.ios.widget.topwidgets.ui.activity.icon

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.FlowCollector

class DestroyEventCollector<T>(private val downstream: FlowCollector<Lifecycle.Event>) : FlowCollector<Lifecycle.Event> {
    override suspend fun emit(value: Lifecycle.Event) {
        if (value == Lifecycle.Event.ON_DESTROY) {
            downstream.emit(value)
        }
    }
}
