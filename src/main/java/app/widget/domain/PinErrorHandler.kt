package app.widget.domain

import app.vivo.ErrorLogger
import app.jalrerex.MyWidgetEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * This is a flow catch handler. It logs the failure and emits an UpdateFailure for this widget
 * instead of rethrowing.
 */
class PinErrorHandler(
    val widget: MyWidgetEntity
) : suspend (FlowCollector<WidgetUpdateResult>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<WidgetUpdateResult>,
        throwable: Throwable
    ) {
        ErrorLogger.logErrorWithTag(
            throwable = throwable,
            tag = null
        )
        collector.emit(
            WidgetUpdateResult.UpdateFailure(
                message = "pin failed for MyWidget(id: ${widget.id})",
                cause = throwable
            )
        )
    }
}
