/*
 * Three widget sizes, each mapped to its own layouts by LayoutIds.
 */
package widgetsize

enum class WidgetConfig { SMALL, MEDIUM, LARGE }
