package style

import kotlinx.parcelize.Parcelize
import widget.style.StyleOption

/**
 * WeatherClockStyle styles of the other-version editors; the label is the constant name.
 */
@Parcelize
enum class WeatherClockStyle : StyleOption {
    WeatherClock1, WeatherClock2, WeatherClock3, WeatherClock4, WeatherClock5, DIYClock2;

    override fun label(): String = name
}
