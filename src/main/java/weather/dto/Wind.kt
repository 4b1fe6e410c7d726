package weather.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 风力数据模型类
 *
 * 封装风的详细数据，如风速、风向和阵风。
 * 与原始JSON字段通过@SerialName注解进行映射。
 *
 * @property speed 风速，映射到"velocity"字段
 * @property degree 风向，映射到"direction"字段
 * @property gust 阵风速度，映射到"puff"字段，可能为null
 */
@Serializable
@SerialName("fendedor.ios.widget.topwidgets.data.weather.dto.Wind")
data class Wind(
    @SerialName("velocity")
    val speed: String,

    @SerialName("direction")
    val degree: String,

    @SerialName("puff")
    val gust: String?,
)
