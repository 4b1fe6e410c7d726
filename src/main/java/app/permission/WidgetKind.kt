/*
 * Lists two widget kinds, each tied to a string resource id for its title.
 */
package app.permission

enum class WidgetKind(val titleRes: Int) {
    WIDGET(R.string.widget_kind_widget),
    ICON(R.string.widget_kind_icon)
}
