/*
 * Koin definition building SubscribeViewModel from a single dependency resolved by its type.
 */
package app.di

import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeViewModel
import org.koin.core.definition.Definition

val SubscribeViewModelDef: Definition<SubscribeViewModel> = {
    SubscribeViewModel(get())
}
