package fendedor.ios.widget.topwidgets.ui.activity.icon

import androidx.lifecycle.Lifecycle
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/** Fills the ad slot on the first resume, unless an ad state already did. */
class AdLifecycleObserver(
    private val activity: CustomIconSetupActivity2,
    private val loadAdContent: () -> Unit,
    private val shownRef: Ref.BooleanRef,
    private val continuation: Continuation<*>?,
) : suspend (Lifecycle.Event) -> Unit {
    override suspend fun invoke(event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME && !shownRef.element) loadAdContent()
    }
}
