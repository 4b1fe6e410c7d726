/*
 * Koin definition creating MapService from one dependency resolved by type.
 */
package app.di

import map.MapService
import org.koin.core.definition.Definition

val ContextServiceDef: Definition<MapService> = {
    MapService(get())
}
