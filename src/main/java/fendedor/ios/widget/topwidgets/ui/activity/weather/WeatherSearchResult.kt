/*
 * A weather search outcome is either a chosen city with coordinates or a permission flag.
 */
package fendedor.ios.widget.topwidgets.ui.activity.weather

import app.weather.coroutines.CityWithCoord

sealed interface WeatherSearchResult {
	data class CityResult(
		val city: CityWithCoord,
	) : WeatherSearchResult
	data class PermissionResult(
		val result: Boolean,
	) : WeatherSearchResult
}
