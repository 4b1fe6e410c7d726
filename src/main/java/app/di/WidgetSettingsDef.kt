/*
 * Koin definition building WidgetUpdateContext from four dependencies resolved by type.
 */
package app.di

import app.widget.domain.WidgetUpdateContext
import org.koin.core.definition.Definition

val WidgetSettingsDef: Definition<WidgetUpdateContext> = {
    WidgetUpdateContext(get(), get(), get(), get())
}
