package image

/**
 * An image a widget shows, named by its key in ImageRepository; path is set when the image is a
 * file of its own.
 */
data class WidgetImage(
    val key: String,
    val path: String? = null,
)
