/*
 * Helpers for date widgets: encode a background with the library's default Json, pick out the
 * photo styles, and give a style's name in lower case.
 */
package datewidget

import background.Background
import kotlinx.serialization.json.Json
import style.DateStyle
import widget.style.StyleOption

object DateStyles {
    fun backgroundToJson(background: Background): String = Json.encodeToString(Background.serializer(), background)

    /** Date5 and Date6 show a photo. */
    fun isPhotoStyle(style: StyleOption): Boolean = style == DateStyle.Date5 || style == DateStyle.Date6

    /**
     * A style named Date5 gives date5.
     */
    fun styleName(style: DateStyle): String = style.name.lowercase()
}
