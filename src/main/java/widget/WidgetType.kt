package widget

/**
 * The other-version editors' widget kinds.
 */
enum class WidgetType { Battery, Music, ScreenTime }
