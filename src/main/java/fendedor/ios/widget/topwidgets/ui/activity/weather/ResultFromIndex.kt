/*
 * Maps an ordinal to its WeatherStyle entry. An index outside the entries range throws
 * IndexOutOfBoundsException.
 */
package fendedor.ios.widget.topwidgets.ui.activity.weather

import widget.style.WeatherStyle

internal object ResultFromIndex : (Int) -> WeatherStyle {
    override fun invoke(input: Int): WeatherStyle {
        return WeatherStyle.entries[input]
    }
}
