package icon

/**
 * A custom icon of a custom-icon set: the shortcut's id and label, the app it opens (package and
 * activity class, null for this app) and the set's style.
 */
data class CustomIcon(
    val id: String,
    val label: String,
    val packageName: String?,
    val targetClass: String?,
    val style: Style,
) {
    /** The look of the set: the label's fancy font, the glyph colour and the background colour. */
    data class Style(val fontName: String, val color: Int, val background: Int)
}
