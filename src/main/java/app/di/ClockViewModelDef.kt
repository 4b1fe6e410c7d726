/*
 * Koin definition building AddClockViewModel with one dependency resolved by type.
 */
package app.di

import fendedor.ios.widget.topwidgets.ui.activity.clock.AddClockViewModel
import org.koin.core.definition.Definition

val ClockViewModelDef: Definition<AddClockViewModel> = {
    AddClockViewModel(get())
}
