/*
 * A Flow of Unit that collects upstream through a LifecycleResumedFilter, so values reach the
 * collector only while the owner is at least RESUMED.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LifecycleResumedFlow(
    private val upstream: Flow<Unit>,
    private val lifecycleOwner: LifecycleOwner
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(LifecycleResumedFilter(collector, lifecycleOwner))
    }
}
