/*
 * Defines the closed set of theme-specific extra settings a widget config can carry; each variant
 * is a serializable data class of string fields and also an EventPayload. Polymorphic decoding
 * picks the variant by its SerialName, so renaming those strings breaks data written under the old
 * names.
 */
package dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Being sealed, every subtype is known at compile time, so no manual serializer module
 * registration is needed.
 */
@Serializable
@SerialName("fendedor.ios.widget.topwidgets.data.widget.dto.ThemeWidgetConfigExtraData")
sealed interface ThemeWidgetConfigExtraData: EventPayload {

    /**
     * Only highlightColor lacks a default, so decoding fails without it; the two flag fields are
     * strings, not booleans.
     */
    @Serializable
    @SerialName("fendedor.ios.widget.topwidgets.data.widget.dto.ThemeWidgetConfigExtraData.Calendar")
    data class Calendar(
        val dateColor: String? = null, //日期颜色
        val highlightColor: String, //高亮颜色
        val highlightTextColor: String? = null, //高亮文字颜色
        val borderColor: String? = null, //边框颜色
        val highlightBg: String? = null, //高亮背景
        val isNeedBlur: String? = null, //是否需要模糊
        val isKulomi: String? = null, //是否ku萝米风格
    ) : ThemeWidgetConfigExtraData

    /**
     * Every field defaults to null, so an empty object decodes to a valid Clock.
     */
    @Serializable
    @SerialName("fendedor.ios.widget.topwidgets.data.widget.dto.ThemeWidgetConfigExtraData.Clock")
    data class Clock(
        val hourHandRes: String? = null, //时针
        val minuteHandRes: String? = null, //分针
        val secondHandRes: String? = null, //秒针
        val highlightColor: String? = null, //高亮颜色
        val centerPointRes: String? = null, //时针中心点
        val leftBgRes: String? = null, //左边背景
        val rightBgRes: String? = null, //右边背景
        val hurdleLineRes: String? = null //栏线
    ) : ThemeWidgetConfigExtraData

    /**
     * iconColor and circleColor must be present when decoding.
     */
    @Serializable
    @SerialName("fendedor.ios.widget.topwidgets.data.widget.dto.ThemeWidgetConfigExtraData.Weather")
    data class Weather(
        val iconColor: String,
        val circleColor: String,
        val locationColor: String? = null,
    ) : ThemeWidgetConfigExtraData

    @Serializable
    @SerialName("fendedor.ios.widget.topwidgets.data.widget.dto.ThemeWidgetConfigExtraData.XPanel")
    data class XPanel(
        val iconBackgroundColor: String,
    ) : ThemeWidgetConfigExtraData
}
