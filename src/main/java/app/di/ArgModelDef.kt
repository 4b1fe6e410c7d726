/*
 * Koin definition building WidgetRepositoryHolder from one by-type-resolved dependency.
 */
package app.di

import app.widget.domain.WidgetRepositoryHolder
import org.koin.core.definition.Definition

val ArgModelDef: Definition<WidgetRepositoryHolder> = {
    WidgetRepositoryHolder(get())
}
