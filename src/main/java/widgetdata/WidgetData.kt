/*
 * Defines serializable battery widget settings plus one shared Json that ignores unknown keys, so
 * saved JSON with extra fields still decodes.
 */
package widgetdata

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import shape.ShapeModel
import sizing.SizeModel
import text.TextModel

/** What a battery widget shows, saved as JSON. */
@Serializable
sealed class WidgetData {
    /**
     * Every field has a default, so missing keys decode to those values.
     */
    @Serializable
    data class Battery(
        val showText: Boolean = true,
        val level: Int = 0,
        val palette: Int = 0,
        val styleIndex: Int = 0,
        val primaryText: TextModel? = null,
        val secondaryText: TextModel? = null,
        val size: SizeModel? = null,
        val shape: ShapeModel? = null,
    ) : WidgetData()
}

private val json = Json { ignoreUnknownKeys = true }

fun widgetJson(): Json = json
