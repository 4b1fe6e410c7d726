package weather.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 天气现象数据模型类
 *
 * 封装天气现象的详细信息，包括天气ID、主参数、描述和天气图标标识。
 * 与原始JSON字段通过@SerialName注解进行映射。
 *
 * @property id 天气现象ID，映射到"w_id"字段
 * @property main 天气现象主参数，映射到"w_param"字段
 * @property description 天气现象描述，映射到"w_desc"字段
 * @property icon 天气图标标识符，映射到"w_ico"字段
 */
@Serializable
@SerialName("fendedor.ios.widget.topwidgets.data.weather.dto.Weather")
data class Weather(
    @SerialName("w_id")
    val id: Int,

    @SerialName("w_param")
    val main: String,

    @SerialName("w_desc")
    val description: String,

    @SerialName("w_ico")
    val icon: String,
)
