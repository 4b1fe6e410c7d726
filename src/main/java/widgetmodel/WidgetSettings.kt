/*
 * Models the two saved settings shapes, gif and date, as a sealed kotlinx.serialization hierarchy.
 */
package widgetmodel

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A widget's settings as saved in its JSON. */
@Serializable
sealed class WidgetSettings {
    /**
     * "gif" is the type value written into polymorphic JSON; changing it stops existing saved gif
     * settings from decoding.
     */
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

    /**
     * No field has a default, so every key is required; backgroundImage is the only one that may
     * be null.
     */
    @Serializable
    @SerialName("date")
    data class Date(
        val title: String,
        val targetDay: Int,
        val fontName: String,
        val color: String,
        val fontSize: Int,
        val backgroundImage: String?,
        val displayMode: Int,
        val markJson: String,
        val opacity: Int,
        val blur: Int,
        val transparency: Int,
        val repeatType: Int,
        val savedDay: Int,
        val version: Int,
    ) : WidgetSettings()
}
