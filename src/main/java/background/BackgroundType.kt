package background

/** Where a background comes from: the editors' default, wallpaper or cropped image, a custom icon's colour. */
enum class BackgroundType { DEFAULT, WALLPAPER, COLOR, CUSTOM_IMAGE }

/** The background picked in the custom-icon editor: its type and the index within that type's choices. */
data class BackgroundSelection(val type: BackgroundType, val index: Int)
