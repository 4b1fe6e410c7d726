package request

/**
 * A widget to pin, by its provider.
 */
data class WidgetRequest(val provider: Class<*>)
