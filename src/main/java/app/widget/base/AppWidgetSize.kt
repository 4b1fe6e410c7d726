/*
 * Holds the minimum and maximum width and height reported in a widget's options.
 */
package app.widget.base

data class AppWidgetSize(
    val minWidth: Int,
    val minHeight: Int,
    val maxWidth: Int,
    val maxHeight: Int,
)
