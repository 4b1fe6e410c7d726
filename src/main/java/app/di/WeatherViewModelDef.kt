/*
 * Koin definition building AddWeatherViewModel; if any of its ten by-type arguments is unbound,
 * resolution fails.
 */
package app.di

import fendedor.ios.widget.topwidgets.ui.activity.weather.AddWeatherViewModel
import org.koin.core.definition.Definition

val WeatherViewModelDef: Definition<AddWeatherViewModel> = {
    AddWeatherViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
}
