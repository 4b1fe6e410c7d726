/*
 * Koin definition constructing NoArgHolder directly, resolving nothing from the container.
 */
package app.di

import domain.NoArgHolder
import org.koin.core.definition.Definition

val NoArgDef: Definition<NoArgHolder> = {
    NoArgHolder()
}
