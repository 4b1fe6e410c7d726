/*
 * Describes one theme's downloadable assets as a serializable record: the theme's identity and
 * author, followed by lists of screenshots, icons, wallpapers and widgets, each entry naming a
 * file path.
 */
package themedto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType

/**
 * Each explicit serial name fixes a class's descriptor name apart from its Kotlin package, but
 * JSON keys still come from the property names.
 */
@Serializable
@SerialName("fendedor.ios.widget.topwidgets.data.theme.dto.ThemeAssets2Dto")
data class ThemeAssets2Dto(
    val key: String, // Theme key
    val category: String,
    val name: String,
    val author: ThemeAuthorDto,
    val screenshots: List<Screenshot>,
    val icons: List<Asset>,
    val wallpapers: List<Asset>,
    val widgets: List<WidgetAsset>
) {
    @Serializable
    @SerialName("fendedor.ios.widget.topwidgets.data.theme.dto.ThemeAssets2Dto.Asset")
    data class Asset(val name: String, val path: String)

    @Serializable
    @SerialName("fendedor.ios.widget.topwidgets.data.theme.dto.ThemeAssets2Dto.Screenshot")
    data class Screenshot(val name: String, val path: String, val blur: String)

    /**
     * type and size decode into the WidgetType and WidgetSize enums, so under default Json
     * settings an unrecognized value fails decoding; config may be null.
     */
    @Serializable
    @SerialName("fendedor.ios.widget.topwidgets.data.theme.dto.ThemeAssets2Dto.WidgetAsset")
    data class WidgetAsset(
        val name: String,
        val type: WidgetType,
        val size: WidgetSize,
        val style: String,
        val path: String,
        val config: String?
    )
}
