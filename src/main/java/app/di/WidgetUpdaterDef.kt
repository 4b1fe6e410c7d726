/*
 * Koin definition building PinWidgetUseCase from seven dependencies resolved by type.
 */
package app.di

import app.widget.domain.PinWidgetUseCase
import org.koin.core.definition.Definition

val WidgetUpdaterDef: Definition<PinWidgetUseCase> = {
    PinWidgetUseCase(get(), get(), get(), get(), get(), get(), get())
}
