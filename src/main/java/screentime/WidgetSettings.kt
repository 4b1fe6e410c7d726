package screentime

import kotlinx.serialization.Serializable

object WidgetSettings {
    /** A text's colour ("#RRGGBB") and transparency (0 to 100). */
    @Serializable
    data class TextStyle(val color: String, val transparency: Int)

    /** What a screen-time widget stores: its text colours and the usage shown. */
    @Serializable
    data class WidgetSettingsData(
        val enabled: Boolean = true,
        val numberStyle: TextStyle? = null,
        val textStyle: TextStyle? = null,
        val config: WidgetConfigData? = null,
    )
}
