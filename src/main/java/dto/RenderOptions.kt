package dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The drawing options of a theme widget: its config JSON (theme widget `config`, decoded with
 * JsonConfig) gives hex colours ("ff00ff00", parsed with toLong(16)), the layout key and the
 * per-kind extra data; the theme's own options fill what the widget leaves out
 * (withDefaultOptions). Null options mean the app's default look.
 */
@Serializable
@SerialName("fendedor.ios.widget.topwidgets.data.widget.dto.RenderOptions")
data class RenderOptions(
    val background: String = "",
    val textColor: String? = null,
    val secondaryTextColor: String? = null,
    val primaryColor: String? = null,
    val secondaryColor: String? = null,
    val accentColor: String? = null,
    val color: String? = null,
    val dayColor: String? = null,
    val weekendColor: String? = null,
    val timeColor: String? = null,
    val key: String? = null,
    val themeId: String? = null,
    val themeName: String? = null,
    val extraData: ThemeWidgetConfigExtraData? = null,
) {
    // The renderers name the per-kind extra data in several ways; each is the same value, stored
    // so that a type check on it narrows it.
    @Transient
    val themeConfig: ThemeWidgetConfigExtraData? = extraData

    @Transient
    val themeExtra: ThemeWidgetConfigExtraData? = extraData

    @Transient
    val configExtraData: ThemeWidgetConfigExtraData? = extraData

    @Transient
    val extra: ThemeWidgetConfigExtraData? = extraData

    companion object {
        /** The receiver's options, with each value it leaves out taken from defaultOptions. */
        @JvmStatic
        fun withDefaultOptions(receiver: RenderOptions, defaultOptions: RenderOptions?): RenderOptions {
            if (defaultOptions == null) return receiver
            return RenderOptions(
                background = receiver.background.ifEmpty { defaultOptions.background },
                textColor = receiver.textColor ?: defaultOptions.textColor,
                secondaryTextColor = receiver.secondaryTextColor ?: defaultOptions.secondaryTextColor,
                primaryColor = receiver.primaryColor ?: defaultOptions.primaryColor,
                secondaryColor = receiver.secondaryColor ?: defaultOptions.secondaryColor,
                accentColor = receiver.accentColor ?: defaultOptions.accentColor,
                color = receiver.color ?: defaultOptions.color,
                dayColor = receiver.dayColor ?: defaultOptions.dayColor,
                weekendColor = receiver.weekendColor ?: defaultOptions.weekendColor,
                timeColor = receiver.timeColor ?: defaultOptions.timeColor,
                key = receiver.key ?: defaultOptions.key,
                themeId = receiver.themeId ?: defaultOptions.themeId,
                themeName = receiver.themeName ?: defaultOptions.themeName,
                extraData = receiver.extraData ?: defaultOptions.extraData,
            )
        }
    }
}
