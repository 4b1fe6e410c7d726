/*
 * Kinds stored in WidgetEntity.type and passed to WidgetAdder.observePermission.
 */
package widgettype

enum class WidgetType { WIDGET, Gif, Date, Battery }
