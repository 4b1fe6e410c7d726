/*
 * Koin definition building AddPhotoViewModel; each of its seven arguments is resolved by parameter
 * type.
 */
package app.di

import fendedor.ios.widget.topwidgets.ui.activity.photo.AddPhotoViewModel
import org.koin.core.definition.Definition

val PhotoViewModelDef: Definition<AddPhotoViewModel> = {
    AddPhotoViewModel(get(), get(), get(), get(), get(), get(), get())
}
