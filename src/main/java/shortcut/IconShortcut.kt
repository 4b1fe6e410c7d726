package shortcut

/**
 * The shortcut a custom icon is pinned as: its id, label ([name] in the text style's font), the
 * app it opens (null for this app), and the activity it starts.
 */
data class IconShortcut(
    val id: String,
    val name: String,
    val packageName: String?,
    val target: String?,
    val textStyle: TextStyle,
    val background: Int,
) {
    data class TextStyle(val font: String, val color: Int)
}
