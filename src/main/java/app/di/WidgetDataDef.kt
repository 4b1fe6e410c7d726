/*
 * Koin definition building MyWidgetUpdater from three dependencies resolved by type.
 */
package app.di

import app.widget.domain.MyWidgetUpdater
import org.koin.core.definition.Definition

val WidgetDataDef: Definition<MyWidgetUpdater> = {
    MyWidgetUpdater(get(), get(), get())
}
