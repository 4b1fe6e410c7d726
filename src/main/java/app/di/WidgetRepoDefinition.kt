/*
 * Registers AddOrUpdateMyWidgetUseCase as a Koin factory, so each injection gets a fresh instance.
 */
package app.di

import app.widget.domain.AddOrUpdateMyWidgetUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

val widgetUseCaseModule: Module = module {
    factory {
        AddOrUpdateMyWidgetUseCase(repo = get())
    }
}
