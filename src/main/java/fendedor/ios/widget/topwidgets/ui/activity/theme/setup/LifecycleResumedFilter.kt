package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.FlowCollector

// Passes values downstream only while the lifecycle is at least RESUMED
class LifecycleResumedFilter<T>(
    private val downstream: FlowCollector<T>,
    private val lifecycleOwner: LifecycleOwner
) : FlowCollector<T> {
    /**
     * Values arriving while paused or stopped are dropped, not buffered, so nothing replays them
     * on the next resume.
     */
    override suspend fun emit(value: T) {
        if (lifecycleOwner.lifecycle.currentState >= Lifecycle.State.RESUMED) {
            downstream.emit(value)
        }
    }
}
