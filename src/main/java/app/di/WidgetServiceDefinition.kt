/*
 * Registers XPanelUpdateUseCase in Koin, and takes its seven arguments from definitions matched by
 * type.
 */
package app.di

import app.widget.domain.XPanelUpdateUseCase
import org.koin.dsl.module

val widgetServiceModule =  module {
    // single means every injection point shares one instance.
    single {
        XPanelUpdateUseCase(
            context = get(),
            widgetRepo = get(),
            appWidgetManager = get(),
            scope = get(),
            config = get(),
            eventBus = get(),
            workManager = get()
        )
    }
}
