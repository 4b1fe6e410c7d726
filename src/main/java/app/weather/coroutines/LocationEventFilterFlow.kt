/*
 * Wraps a stream of lifecycle events so that only ON_RESUME passes downstream, and only while the
 * activity is at least RESUMED when the event is handled. Each upstream event is logged under the
 * tryLocating tag, along with the activity's state, before it is filtered.
 */
package app.weather.coroutines

import androidx.lifecycle.Lifecycle
import fendedor.ios.widget.topwidgets.ui.activity.weather.AddWeatherActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import logging.AppLogger as AppLog

class LocationEventFilterFlow(
    private val upstream: Flow<Lifecycle.Event>,
    private val activity: AddWeatherActivity
) : Flow<Lifecycle.Event> {
    override suspend fun collect(collector: FlowCollector<Lifecycle.Event>) {
        upstream.collect(LocationEventFilterCollector(collector, activity))
    }

    class LocationEventFilterCollector(
        private val collector: FlowCollector<Lifecycle.Event>,
        private val activity: AddWeatherActivity
    ) : FlowCollector<Lifecycle.Event> {
        override suspend fun emit(value: Lifecycle.Event) {
            val currentState = activity.lifecycle.currentState
            AppLog.tag("tryLocating")
            AppLog.debug("debounced: $value, currentState: $currentState")
            // The state is read at delivery time, so an ON_RESUME that is handled after the
            // activity has already dropped below RESUMED is discarded.
            if (value == Lifecycle.Event.ON_RESUME && currentState >= Lifecycle.State.RESUMED) {
                collector.emit(value)
            }
        }
    }
}
