/*
 * Builds the widget-state flow for one widget from the activity's repository, passing the
 * force-refresh choice and the activity's lifecycle events.
 */
package app.shortcut

import androidx.lifecycle.eventFlow
import app.widget.domain.WidgetUpdateResult
import app.jalrerex.MyWidgetEntity
import kotlinx.coroutines.flow.Flow

/**
 * Requests the pinning flow for [widgetInfo], passing the activity's lifecycle events along.
 */
internal class AddWidgetFlowStep(
    private val activity: BaseWidgetActivity,
    private val widgetInfo: MyWidgetEntity,
    private val forceUpdate: Boolean
) {
    /**
     * A new flow is built on each call and returned uncollected; addWidgetFlow in the activity
     * collects it.
     */
    operator fun invoke(): Flow<WidgetUpdateResult> =
        activity.contentRepository.observeWidgetState(
            myWidget = widgetInfo,
            forceRefresh = forceUpdate,
            lifecycleEventFlow = activity.lifecycle.eventFlow
        )
}
