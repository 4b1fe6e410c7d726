/*
 * Converts between stored widget entities and widget DTOs in both directions, one item at a time
 * or as lists. Going to a DTO, the stored style string is parsed into the style enum for the
 * widget's type, and the stored extra-data JSON is decoded with the serializer for that type.
 * Going back, the style is written with toString and the extra data is encoded with the base
 * WidgetExtraData serializer. The list helpers map each element through the single-item
 * converters, so both directions follow the same rules.
 */
package app.event.mapper

import app.vivo.ErrorLogger
import app.jalrerex.MyWidgetEntity
import dto.JsonConfig
import dto.MyWidgetDto
import dto.WidgetExtraData
import widget.enumeration.WidgetType
import widget.style.BasicStyle
import widget.style.CalendarStyle
import widget.style.ClockStyle
import widget.style.DefaultWidgetStyle
import widget.style.StyleOption
import widget.style.WeatherStyle
import widget.style.XPanelStyle

object EventMapper {

    @JvmStatic
    fun toDto(entity: MyWidgetEntity): MyWidgetDto {
        val c = entity.type
        // A style name that valueOf rejects falls back to a default style for that type instead of
        // throwing; for example, a Clock entity whose style is no ClockStyle constant gets
        // Realism1. Photo and Distance ignore the stored style. This when has no else branch, so a
        // new WidgetType value needs a branch here and in the extra-data when below.
        val a: StyleOption = when (c) {
            WidgetType.Photo -> BasicStyle.DEFAULT
            WidgetType.Clock -> runCatching { ClockStyle.valueOf(entity.style) }.getOrElse { ClockStyle.Realism1 }
            WidgetType.XPanel -> runCatching { XPanelStyle.valueOf(entity.style) }.getOrElse { XPanelStyle.XPanelStyle1 }
            WidgetType.Weather -> runCatching { WeatherStyle.valueOf(entity.style) }.getOrElse { 
                // Names that valueOf rejects are matched against three fixed names and mapped onto
                // Weather1 to Weather3; any other name becomes Weather1.
                when (entity.style) {
                    "WeatherStyleIOS" -> WeatherStyle.Weather1
                    "WeatherStyleSimple" -> WeatherStyle.Weather2
                    "WeatherStylePersonal" -> WeatherStyle.Weather3
                    else -> WeatherStyle.Weather1
                }
            }
            WidgetType.Calendar -> runCatching { CalendarStyle.valueOf(entity.style) }.getOrElse { CalendarStyle.CalendarStyle1 }
            WidgetType.Distance -> DefaultWidgetStyle.DEFAULT
        }
        // Clock and Calendar never get extra data, and a null extraData yields null. The empty
        // string that toEntity stores for missing data also reaches the decoder. Any decode
        // failure is logged and produces null extra data, so the rest of the DTO is still built.
        val ed = try {
            when (c) {
                WidgetType.Photo -> entity.extraData?.let { 
                    JsonConfig.codec().decodeFromString(WidgetExtraData.PhotoWidgetExtraData.serializer(), it) 
                }
                WidgetType.Clock -> null
                WidgetType.XPanel -> entity.extraData?.let {
                    JsonConfig.codec().decodeFromString(WidgetExtraData.XPanelWidgetExtraData.serializer(), it)
                }
                WidgetType.Weather -> entity.extraData?.let {
                    JsonConfig.codec().decodeFromString(WidgetExtraData.WeatherWidgetExtraData.serializer(), it)
                }
                WidgetType.Calendar -> null
                WidgetType.Distance -> entity.extraData?.let {
                    JsonConfig.codec().decodeFromString(WidgetExtraData.DistanceExtraData.serializer(), it)
                }
            }
        } catch (e: Throwable) {
            ErrorLogger.logErrorWithTag(null, e)
            null
        }
        // Arguments are positional, so their order must match the MyWidgetDto constructor.
        return MyWidgetDto(
            entity.id,
            entity.name,
            entity.type,
            a,
            entity.size,
            ed,
            entity.createTime,
            entity.updateTime,
            entity.deleted,
            entity.interactTime,
            entity.unitForWeatherOrDistance,
            entity.distanceFriendId,
            entity.themeWidgetId,
        )
    }

    @JvmStatic
    fun toEntity(dto: MyWidgetDto): MyWidgetEntity {
        // toDto reads the style back with valueOf, so a round trip keeps the style only if
        // toString yields the constant name. Missing extra data is stored as an empty string, not
        // null.
        return MyWidgetEntity(
            dto.id,
            dto.name,
            dto.type,
            dto.style.toString(),
            dto.size,
            dto.interactTime,
            dto.extraData?.let {
                JsonConfig.codec().encodeToString(
                    WidgetExtraData.serializer(),
                    it,
                )
            } ?: "",
            dto.unitForWeatherOrDistance,
            dto.distanceFriendId,
            dto.themeWidgetId,
        ).apply {
            // These three fields are not constructor parameters, so they are copied after
            // construction.
            createTime = dto.createTime
            updateTime = dto.updateTime
            deleted = dto.deleted
        }
    }

    /**
     * The result list is preallocated to the input size; toEntityList below works the same way.
     */
    fun toDtoList(entities: List<MyWidgetEntity>): ArrayList<MyWidgetDto> {
        return entities.mapTo(ArrayList<MyWidgetDto>(entities.size), EventMapper::toDto)
    }

    fun toEntityList(dtos: ArrayList<MyWidgetDto>): ArrayList<MyWidgetEntity> {
        return dtos.mapTo(ArrayList<MyWidgetEntity>(dtos.size), EventMapper::toEntity)
    }
}
