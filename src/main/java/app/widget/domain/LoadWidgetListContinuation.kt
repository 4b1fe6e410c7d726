/*
 * Asks WorkManager for work in every state and blocks on the returned future until the work infos
 * arrive.
 */
package app.widget.domain

import kotlinx.coroutines.CoroutineScope

internal class LoadWidgetListContinuation(private val widgetUpdater: WidgetUpdater) {
    suspend fun invoke(scope: CoroutineScope) = widgetUpdater.workManager.getWorkInfos(androidx.work.WorkQuery.fromStates(*androidx.work.WorkInfo.State.values())).get()
}
