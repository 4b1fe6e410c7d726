package app.widget.domain

import app.vivo.ErrorLogger
import app.jalrerex.MyWidgetEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * This is a flow catch handler. It logs the failure and emits a status-0 PinResult for this widget
 * instead of rethrowing.
 */
class PinErrorHandler(
    val widget: MyWidgetEntity
) : suspend (FlowCollector<ThemeOptionClickHandler.PinResult>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<ThemeOptionClickHandler.PinResult>,
        throwable: Throwable
    ) {
        ErrorLogger.logErrorWithTag(
            throwable = throwable,
            tag = null
        )
        collector.emit(
            ThemeOptionClickHandler.PinResult(
                status = 0,
                widgetId = widget.id
            )
        )
    }
}
