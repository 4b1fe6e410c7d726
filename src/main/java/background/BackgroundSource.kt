package background

/** Where a widget's background picture comes from. */
sealed class BackgroundSource {
    /** A cropped photo kept in the app's files, and the photo it was cut from. */
    data class Image(val path: String, val originalPath: String) : BackgroundSource()
}
