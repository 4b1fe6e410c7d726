/*
 * Declares the three search events: edited text, a picked CityWithCoord, and clearing.
 */
package app.permission

import app.weather.coroutines.CityWithCoord

interface SearchCallbacks {
    fun onTextChanged(value: String)

    fun onItemSelected(item: CityWithCoord)

    fun onClear()
}
