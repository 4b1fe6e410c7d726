package app.di

import app.widget.domain.XPanelUpdateUseCase
import org.koin.dsl.module

val widgetServiceModule =  module {
    // One shared instance, built on first request; each get() resolves by type.
    single {
        XPanelUpdateUseCase(
            context = get(),
            repo = get(),
            appWidgetManager = get(),
            coroutineScope = get(),
            getDeviceStatusFlowUseCase = get(),
            eventBus = get(),
            clockSource = get()
        )
    }
}
