package text

import kotlinx.serialization.Serializable

/** A text of the widget as the editor holds it. */
data class TextConfig(val font: String = "", val size: Int = 14, val color: Int = -1)

/** The text as it is saved. */
@Serializable
data class TextModel(val font: String, val size: Int, val color: Int)

object TextMapper {
    fun toModel(config: TextConfig) = TextModel(config.font, config.size, config.color)
}
