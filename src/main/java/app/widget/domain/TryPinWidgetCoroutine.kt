/*
 * Asks the launcher to pin a widget, saves the widget settings, then emits the pin result, the
 * saved value and the widget ids seen before the request.
 */
package app.widget.domain

import android.content.ComponentName
import app.jalrerex.MyWidgetEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal suspend fun tryPinWidgetCoroutine(
    collector: FlowCollector<Triple<Boolean, Long, IntArray>>,
    repository: PinWidgetUseCase,
    componentName: ComponentName,
    isPinned: Boolean,
    widgetPreferences: MyWidgetEntity,
) {
    // Read before the request so the next step can spot a newly added widget by comparing counts.
    val appWidgetIdsBeforePinRequest = repository.appWidgetManager.getAppWidgetIds(componentName)
    // False when not pinning or when pinning is unsupported; otherwise the pin request's result,
    // run on IO.
    val isPinSupported = if (isPinned) {
        if (repository.pinWidgetHelper.isPinSupported()) {
            withContext(Dispatchers.IO) {
                repository.appWidgetManager.pinWidgetRequest(componentName)
            }
        } else false
    } else {
        false
    }
    // Saved whatever the pin outcome; the returned value later serves as the widget's own id.
    val timestamp = repository.addWidgetUseCase.addOrUpdate(widgetPreferences)
    collector.emit(Triple(isPinSupported, timestamp, appWidgetIdsBeforePinRequest))
}
