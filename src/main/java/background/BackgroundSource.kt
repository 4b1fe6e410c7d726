package background

/** Where a background's picture comes from. */
sealed class BackgroundSource {
    /** A cropped photo kept in the app's files, and the photo it was cut from. */
    data class Image(val path: String, val originalPath: String) : BackgroundSource()

    /** A custom icon's colour. */
    data class Color(val argb: Int) : BackgroundSource()

    /** An image the user cropped for a custom icon (its path and a label). */
    data class Custom(val path: String, val label: String) : BackgroundSource()

    companion object {
        /** The battery editor's form: which kind of background is chosen, and its index. */
        operator fun invoke(type: BackgroundType, index: Int) = BackgroundSelection(type, index)
    }
}
