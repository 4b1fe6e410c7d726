/*
 * Counts the small, medium and large widgets, tells the use case's work-manager workaround whether
 * any exist, then passes each size's IDs to tryUpdate with the same status. The three updates run
 * as separate coroutines in the use case's scope.
 */
package app.widget.domain

import logging.AppLogger

import android.content.ComponentName
import fendedor.ios.widget.topwidgets.receiver.rv.RvWidgetLarge
import fendedor.ios.widget.topwidgets.receiver.rv.RvWidgetMedium
import fendedor.ios.widget.topwidgets.receiver.rv.RvWidgetSmall
import kotlinx.coroutines.launch

class CheckUpdateInvoke(
    private val useCase: XPanelUpdateUseCase,
) {
    /**
     * Returns right after launching, without waiting for any tryUpdate call.
     */
    suspend operator fun invoke(status: DeviceStatus) {
        AppLogger.tag("CheckUpdateForXPanelUseCase")
        AppLogger.d("status: $status")
        // Fetch all widget IDs by type using the injected manager and context
        val smallIds = useCase.appWidgetManager.getAppWidgetIds(
            ComponentName(useCase.context, RvWidgetSmall::class.java)
        )
        val mediumIds = useCase.appWidgetManager.getAppWidgetIds(
            ComponentName(useCase.context, RvWidgetMedium::class.java)
        )
        val largeIds = useCase.appWidgetManager.getAppWidgetIds(
            ComponentName(useCase.context, RvWidgetLarge::class.java)
        )
        // The sum is only used as a yes/no flag, so one widget of any size is enough: 0 + 2 + 0
        // gives true.
        val totalWidgets = smallIds.size + mediumIds.size + largeIds.size
        useCase.workaroundForWorkManager(totalWidgets > 0)

        // Launch checks for each widget type using the use case's scope
        useCase.scope.launch {
            useCase.tryUpdate(smallIds, status)
        }
        useCase.scope.launch {
            useCase.tryUpdate(mediumIds, status)
        }
        useCase.scope.launch {
            useCase.tryUpdate(largeIds, status)
        }
    }
}
