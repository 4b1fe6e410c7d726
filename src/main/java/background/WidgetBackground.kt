package background

/** The background a battery widget shows. */
sealed class WidgetBackground {
    /** A cropped photo kept in the app's files, and the picked photo's name. */
    data class CustomImage(val path: String, val name: String) : WidgetBackground()
}
