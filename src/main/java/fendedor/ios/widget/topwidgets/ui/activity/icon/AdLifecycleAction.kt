package fendedor.ios.widget.topwidgets.ui.activity.icon

import androidx.lifecycle.Lifecycle
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

/** Fills the ad slot on the first resume, unless an ad status already did. */
class AdLifecycleAction(
    private val activity: CustomIconSetupActivity,
    private val updateAdContent: () -> Unit,
    private val shownRef: Ref.BooleanRef,
    private val continuation: Continuation<*>?,
) : suspend (Lifecycle.Event) -> Unit {
    override suspend fun invoke(event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME && !shownRef.element) updateAdContent()
    }
}
