package background

/** Where a custom icon's background comes from. */
enum class BackgroundType { COLOR, CUSTOM_IMAGE }

/** The background picked in the editor: its type and the index within that type's choices. */
data class BackgroundSelection(val type: BackgroundType, val index: Int)

/** A background's picture: a colour, or an image the user cropped (its path and a label). */
sealed interface BackgroundSource {
    data class Color(val argb: Int) : BackgroundSource
    data class Custom(val path: String, val label: String) : BackgroundSource
}
