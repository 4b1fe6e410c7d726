/*
 * Koin definition creating LocationContext from a single dependency resolved by type.
 */
package app.di

import org.koin.core.definition.Definition
import app.subscription.LocationContext

val ContextBoundDef: Definition<LocationContext> = {
    LocationContext(get())
}
