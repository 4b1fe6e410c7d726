/*
 * Dialogs of the weather clock editor: one asks for a city name and reports it as a CityQuery, the
 * other lists the cities last given to update and sets the chosen one in the editor's state.
 */
package cities

import android.app.AlertDialog
import android.widget.EditText
import city.CityQuery
import fendedor.ios.widget.topwidgets.ui.activity.weatherclock.AddWeatherClockActivity
import weather.dto.City

/** The cities found for the weather clock; choosing one sets the widget's city. */
class CitiesBottomSheetDialog(
    private val activity: AddWeatherClockActivity,
    private val config: () -> Map<String, Any>,
) {
    /**
     * Empty until update runs, so show offers no items.
     */
    private var cities: List<City> = emptyList()

    fun update(cities: List<City>) {
        this.cities = cities
    }

    fun show() {
        // Names follow the order of cities, so the tapped position picks the matching city.
        AlertDialog.Builder(activity)
            .setItems(cities.map { it.name }.toTypedArray()) { _, which ->
                activity.viewModel.setState { it.copy(city = cities[which]) }
            }
            .show()
    }
}

/** Asks for a city name and searches for it. */
class CityPickerDialog(private val activity: AddWeatherClockActivity) {
    fun show() {
        val input = EditText(activity)
        AlertDialog.Builder(activity)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> activity.report(CityQuery(input.text.toString().trim())) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
