package style

import kotlinx.parcelize.Parcelize
import widget.style.StyleOption

/**
 * WeatherStyle styles of the other-version editors; the label is the constant name.
 */
@Parcelize
enum class WeatherStyle : StyleOption {
    Weather1, Weather2, Weather3, DIYWeather1, DIYWeather2, DIYWeather3, DIYWeather4;

    override fun label(): String = name
}
