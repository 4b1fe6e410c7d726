/*
 * Models a widget update's outcome: success holds both ids, with appWidgetId zero meaning none
 * bound, and failure holds an optional message and cause.
 */
package app.widget.domain

sealed interface WidgetUpdateResult {

    data class UpdateSuccess(
        val appWidgetId: Int,
        val myWidgetId: Long,
    ) : WidgetUpdateResult {
        val hasAppWidget: Boolean = appWidgetId != 0
    }

    data class UpdateFailure(val message: String = "", val cause: Throwable? = null) :
        WidgetUpdateResult
}
