package app.widget.domain

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import logging.AppLogger
import app.widget.domain.WidgetUpdateResult.UpdateFailure
import app.widget.domain.WidgetUpdateResult.UpdateSuccess
import app.jalrerex.MyWidgetEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.delay
import androidx.lifecycle.Lifecycle
import app.event.mapper.EventMapper

internal suspend fun pinWidgetFlatMapCoroutine(
    value: Triple<Boolean, Long, IntArray>,
    widgetPreferences: MyWidgetEntity,
    timeoutFlow: Flow<Lifecycle.Event>,
    repository: PinWidgetUseCase,
    componentName: ComponentName,
    isPinned: Boolean,
    collector: FlowCollector<WidgetUpdateResult>,
) {
    // Triple order: whether a pin request went out, the saved timestamp, and the widget ids read
    // before the request.
    val (isPinPrevSupported, timestamp, previousAppWidgetIds) = value
    // With no pin request there is nothing to wait for, so success is emitted at once with an
    // invalid widget id.
    val flow = if (!isPinPrevSupported) {
        flowOf(
            UpdateSuccess(
                appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID,
                myWidgetId = widgetPreferences.id
            )
        )
    } else {
        val start = flowOf(Unit)
        // Only resumes count: the launcher's pin dialog pauses the activity, and its resume means
        // the dialog was answered. The short waits give the host time to add the widget.
        val resume = timeoutFlow.conflate().onEach { delay(RESUME_DELAY_MS) }
            .filter { it == Lifecycle.Event.ON_RESUME }.onEach { delay(RESUME_LONG_DELAY_MS) }
        // Compares the widget ids before and after the pin request once the lifecycle signal arrives.
        val pinResult = combine(start, resume) { _, _ ->
            val appWidgetIdsAfterPinRequest =
                repository.appWidgetManager.getAppWidgetIds(componentName)
            AppLogger.debug("appWidgetIdsBeforeRequestPin: ${previousAppWidgetIds.size}")
            AppLogger.debug("appWidgetIdsAfterRequestPin: ${appWidgetIdsAfterPinRequest.size}")
            // A longer id list means a widget was added, and the last id is taken as the new one.
            // For example, 2 ids before and 3 after gives the third id.
            if (appWidgetIdsAfterPinRequest.size > previousAppWidgetIds.size) {
                UpdateSuccess(
                    appWidgetIdsAfterPinRequest.last(),
                    timestamp
                )
            } else {
                // With no new id, the result is a failure only when pinning was asked for.
                if (isPinned) UpdateFailure()
                else UpdateSuccess(
                    appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID,
                    myWidgetId = timestamp
                )
            }
        }
        // The first answer binds the new widget id to the saved widget and draws it.
        pinResult.take(1).onEach { result ->
            if (result is UpdateSuccess && result.hasAppWidget) {
                repository.updateWidgetUseCase.updateWidgets(
                    EventMapper.toDto(widgetPreferences).copy(id = result.myWidgetId),
                    result.appWidgetId
                )
            }
        }
    }
    flow.collect {
        collector.emit(it)
    }
}

private const val RESUME_DELAY_MS = 100L
private const val RESUME_LONG_DELAY_MS = 500L
