/*
 * Refreshes home-screen app widgets of three sizes for a given time. invoke collects widget ids
 * per size, reports whether any exist, then launches a coroutine on the updater's scope. That
 * coroutine pairs ids with stored widgets, publishes an XPanel flag, refreshes ordinary widgets
 * and enqueues Distance widgets separately. All state and work come from the shared WidgetUpdater.
 */
package app.widget.domain

import android.content.ComponentName
import app.eventbus.XpanelFlag
import logging.AppLogger as Logger
import fendedor.ios.widget.topwidgets.receiver.rv.RvWidgetLarge
import fendedor.ios.widget.topwidgets.receiver.rv.RvWidgetMedium
import fendedor.ios.widget.topwidgets.receiver.rv.RvWidgetSmall
import kotlinx.coroutines.launch
import java.time.OffsetDateTime
import widget.enumeration.WidgetType

@Suppress("LocalVariableName", "FunctionName", "SpellCheckingInspection")
internal class AppWidgetRefreshCoroutine(val outerUseCase: WidgetUpdater) {

    /**
     * Returns once the coroutine is launched, so the refresh may still be running when this call
     * completes.
     */
    suspend fun invoke(time: OffsetDateTime) {
        Logger.log("CheckUpdateForAppWidgetsUseCase: $time")

        val context = outerUseCase.context
        val smallAppWidgetIds = outerUseCase.appWidgetManager.getAppWidgetIds(ComponentName(context, RvWidgetSmall::class.java))
        val mediumAppWidgetIds = outerUseCase.appWidgetManager.getAppWidgetIds(ComponentName(context, RvWidgetMedium::class.java))
        val largeAppWidgetIds = outerUseCase.appWidgetManager.getAppWidgetIds(ComponentName(context, RvWidgetLarge::class.java))
        // True if any size has at least one id, for example 0 small, 2 medium and 0 large gives 2,
        // which is above 0.
        val hasWidgets = smallAppWidgetIds.size + mediumAppWidgetIds.size + largeAppWidgetIds.size > 0
        outerUseCase.refreshEmptyState(hasWidgets)
        outerUseCase.scope.launch {
            val smallWidgets = outerUseCase.getMyWidgetToAppWidgetsPairs(smallAppWidgetIds)
            val mediumWidgets = outerUseCase.getMyWidgetToAppWidgetsPairs(mediumAppWidgetIds)
            val largeWidgets = outerUseCase.getMyWidgetToAppWidgetsPairs(largeAppWidgetIds)
            // The flag is true if an XPanel widget exists in any size, and it is published before
            // any refresh starts.
            val hasXPanel = smallWidgets.any { it.first.type == WidgetType.XPanel }
                || mediumWidgets.any { it.first.type == WidgetType.XPanel }
                || largeWidgets.any { it.first.type == WidgetType.XPanel }
            outerUseCase.eventBus.publish(XpanelFlag(hasXPanel))
            // XPanel and Distance widgets are excluded here; Distance widgets are handled by the
            // enqueue calls below.
            outerUseCase.refreshWidgetRecords(
                smallWidgets.filter { it.first.type != WidgetType.XPanel && it.first.type != WidgetType.Distance },
                time
            )
            outerUseCase.refreshWidgetRecords(
                mediumWidgets.filter { it.first.type != WidgetType.XPanel && it.first.type != WidgetType.Distance },
                time
            )
            outerUseCase.refreshWidgetRecords(
                largeWidgets.filter { it.first.type != WidgetType.XPanel && it.first.type != WidgetType.Distance },
                time
            )
            outerUseCase.enqueueDistanceUpdates(smallWidgets.filter { it.first.type == WidgetType.Distance }, time)
            outerUseCase.enqueueDistanceUpdates(mediumWidgets.filter { it.first.type == WidgetType.Distance }, time)
            outerUseCase.enqueueDistanceUpdates(largeWidgets.filter { it.first.type == WidgetType.Distance }, time)
        }
    }
}
