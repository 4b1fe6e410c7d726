/*
 * Serializable widget record whose OffsetDateTime fields are encoded with OffsetDateTimeSerializer
 * throughout the file, exposing size to satisfy SizedWidget. Fields with defaults may be absent
 * when decoding, but type, style and size must be present.
 */
@file:UseSerializers(OffsetDateTimeSerializer::class)

package dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers
import java.time.OffsetDateTime
import serializer.OffsetDateTimeSerializer
import widget.enumeration.WidgetSize
import widget.enumeration.WidgetType
import widget.style.StyleOption

@Serializable
@SerialName("fendedor.ios.widget.topwidgets.data.widget.dto.MyWidgetDto")
data class MyWidgetDto(
    val id: Long = 0,
    val name: String? = null,
    val type: WidgetType,
    val style: StyleOption,
    override val size: WidgetSize,
    val extraData: WidgetExtraData? = null,
    val createTime: OffsetDateTime? = null,
    val updateTime: OffsetDateTime? = null,
    val deleted: Boolean = false,
    val interactTime: OffsetDateTime? = null,



    val unitForWeatherOrDistance: String? = null,
    val distanceFriendId: String? = null,
    val themeWidgetId: String? = null
) : SizedWidget
