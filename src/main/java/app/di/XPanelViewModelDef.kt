/*
 * Koin definition building AddXPanelViewModel from three dependencies, each resolved by type.
 */
package app.di

import fendedor.ios.widget.topwidgets.ui.screen.xpanel.AddXPanelViewModel
import org.koin.core.definition.Definition

val XPanelViewModelDef: Definition<AddXPanelViewModel> = {
    AddXPanelViewModel(get(), get(), get())
}
