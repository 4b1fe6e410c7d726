/*
 * Koin definition building PinWidgetParams from three dependencies resolved by type.
 */
package app.di

import app.widget.domain.PinWidgetParams
import org.koin.core.definition.Definition

val WidgetRefresherDef: Definition<PinWidgetParams> = {
    PinWidgetParams(get(), get(), get())
}
