/*
 * Sends one Unit into the producer channel each time the owner's lifecycle enters RESUMED, because
 * repeatOnLifecycle re-runs its block on every resume.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<Unit>.SyneNoLifecycleCollector(
    lifecycleOwner: LifecycleOwner
) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        this@SyneNoLifecycleCollector.ResumedCollector(this)
    }
    // Reached only after repeatOnLifecycle returns once the owner is destroyed, and it keeps the
    // channel open until the flow is closed or cancelled.
    awaitClose()
}

/** Runs on each resume: sends one Unit downstream. */
suspend fun ProducerScope<Unit>.ResumedCollector(scope: CoroutineScope) {
    send(Unit)
}
