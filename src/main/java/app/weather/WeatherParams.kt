/*
 * Holds one weather request's query; units defaults to "metric", and the optional fields default
 * to null.
 */
package app.weather

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed SerialName keeps the serialized type name independent of this package.
 */
@Serializable
@SerialName("fendedor.ios.widget.topwidgets.data.weather.domain.WeatherParams")
data class WeatherParams(
    val lat: String,
    val lon: String,
    val units: String = "Metric".lowercase(),
    val cnt: String? = null,
    val city: String? = null,
    @SerialName("city_id") val cityId: String? = null,
    val param: Map<String, String>
)
