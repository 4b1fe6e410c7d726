/*
 * CityWithCoord callback whose invoke ignores the given city and does nothing.
 */
package app.permission

import app.weather.coroutines.CityWithCoord

private object IgnoreValueAction : (CityWithCoord) -> Unit {
    override fun invoke(p1: CityWithCoord) {
    }
}
