package widgetmodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A widget's settings as saved in its JSON. */
@Serializable
sealed class WidgetSettings {
    @Serializable
    @SerialName("gif")
    data class Gif(
        val width: Int,
        val height: Int,
        val name: String,
        val coverUrl: String,
        val previewUrl: String,
        val smallUrl: String,
        val mediumUrl: String,
        val largeUrl: String,
    ) : WidgetSettings()
}
