/*
 * Registers WidgetUpdater with Koin, and fills all eight constructor arguments by type from other
 * definitions in the graph.
 */
package app.di

import app.widget.domain.WidgetUpdater
import org.koin.core.module.Module
import org.koin.dsl.module

val widgetController: Module = module {
    // single keeps one instance for the whole container and builds it on first request.
    single {
        WidgetUpdater(
            context = get(),
            widgetRepo = get(),
            appWidgetManager = get(),
            scope = get(),
            dataSource = get(),
            eventBus = get(),
            remoteConfig = get(),
            workManager = get()
        )
    }
}
