/*
 * Holds one shared Json instance that skips unknown keys while decoding.
 */
package widgetmodel

import kotlinx.serialization.json.Json

object WidgetJson {
    private val json = Json { ignoreUnknownKeys = true }

    fun get(): Json = json
}
