/*
 * Forwards a selected CityWithCoord to the CitiesBottomSheet listener's onItemSelected, if a
 * listener is set.
 */
package app.permission

import app.weather.coroutines.CityWithCoord

class ValueCallbackAction(private val owner: CitiesBottomSheet) : (CityWithCoord) -> Unit {
    override fun invoke(p1: CityWithCoord) {
        owner.listener?.onItemSelected(p1)
    }
}
