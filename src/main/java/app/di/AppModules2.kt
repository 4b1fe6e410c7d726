/*
 * Builds the Koin module appModule by running runModuleDefinition on it.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

val appModule: Module = module { runModuleDefinition() }
