package target

/**
 * Placed widgets to redraw, by their provider.
 */
data class WidgetTarget(val provider: Class<*>)
