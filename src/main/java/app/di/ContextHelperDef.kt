/*
 * Koin definition passing the resolved dependency as CropPreferences' named context argument.
 */
package app.di

import app.widget.domain.CropPreferences
import org.koin.core.definition.Definition

val ContextHelperDef: Definition<CropPreferences> = {
    CropPreferences(context = get())
}
