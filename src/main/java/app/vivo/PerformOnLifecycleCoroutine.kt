package app.vivo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

fun CoroutineScope.performOn(
    lifecycle: Lifecycle,
    minState: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit,
) = launch {
    // The block starts lazily, once the lifecycle is at least in minState
    val job = launch(coroutineContext, CoroutineStart.LAZY, block)
    // Only the start is gated. The block keeps running if the lifecycle later drops below
    // minState.
    lifecycle.withStateAtLeast(minState) { job.start() }
}
