package mock

import app.storage.DefaultCities
import weather.dto.Weather

/**
 * Mock weather conditions for debug widgets: the bundled condition of the default city, or the
 * given condition code with that condition's texts.
 */
object MockWeather {
    fun create(code: Int?): List<Weather> {
        val bundled = DefaultCities.DEFAULT.currentWeather.currentWeather
        return if (code == null) bundled else bundled.map { it.copy(id = code) }
    }
}
