package app.permission

/**
 * Each kind carries its title as a raw resource id.
 */
enum class WidgetKind(val titleRes: Int) {
    WIDGET(2131886776),
    ICON(2131886340)
}
