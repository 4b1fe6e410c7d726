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

internal suspend fun pinWidgetFlatMapCoroutine(
    value: Triple<Boolean, Long, IntArray>,
    widgetPreferences: MyWidgetEntity,
    timeoutFlow: Flow<WidgetUpdateResult>,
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
                widgetId = AppWidgetManager.INVALID_APPWIDGET_ID,
                lastUpdateTimestamp = widgetPreferences.id
            )
        )
    } else {
        val start = kotlinx.coroutines.flow.flow(StartSignalContinuation())
        val timeout = timeoutFlow
        val resumeFlow = Cc.i_2.b(Cc.c0_2(timeout, ResumeFlowDelayContinuation()), -1)
        val resume = Cc.c0_2(resumeFlow, ResumeFlowLongDelayContinuation())
        // Compares the widget ids before and after the pin request once the lifecycle signal arrives.
        val pinResult = Cc.g0_2(start, LifecycleResumeFlow(resume)) { _, _ ->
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
                    widgetId = AppWidgetManager.INVALID_APPWIDGET_ID,
                    lastUpdateTimestamp = timestamp
                )
            }
        }
        Cc.c0_2(Cc.H_2(pinResult), TryPinWidgetContinuation(widgetPreferences, repository))
    }
    flow.collect {
        collector.emit(it)
    }
}
