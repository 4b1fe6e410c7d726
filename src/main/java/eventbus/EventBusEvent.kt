package eventbus

/**
 * What an editor tells the rest of the app.
 */
sealed class EventBusEvent {
    enum class Source { Widget }

    data class NavigateBack(val handled: Boolean, val source: Source) : EventBusEvent()
    data class WidgetUpdated(val success: Boolean) : EventBusEvent()
    data class WidgetAdded(val success: Boolean) : EventBusEvent()
    data class WidgetAddFailed(val success: Boolean) : EventBusEvent()
}
