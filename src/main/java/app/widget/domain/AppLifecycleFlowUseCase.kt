/*
 * Exposes process-wide lifecycle events as a hot shared flow and logs subscription, each event and
 * completion under the AppLifecycle tag. Upstream work runs on Dispatchers.Default.
 */
package app.widget.domain

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.eventFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import logging.AppLogger

class AppLifecycleFlowUseCase(scope: CoroutineScope) {
    /**
     * Eager sharing starts collecting at construction, even with no subscribers. With replay 0, a
     * collector sees only events emitted after it subscribes.
     */
    val flow = ProcessLifecycleOwner.get().lifecycle.eventFlow
        .onStart {
            AppLogger.setTag("AppLifecycle")
            AppLogger.log("Subscribe to ProcessLifecycleOwner")
        }
        .onEach {
            AppLogger.setTag("AppLifecycle")
            AppLogger.log("App lifecycle event: $it")
        }
        .onCompletion {
            AppLogger.setTag("AppLifecycle")
            AppLogger.log("Unsubscribe from ProcessLifecycleOwner")
        }
        .flowOn(Dispatchers.Default)
        .shareIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            replay = 0
        )
}
