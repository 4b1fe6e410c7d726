/*
 * Provides SoftDeleteAppWidget through Koin and resolves its three dependencies by type.
 */
package app.di

import app.widget.domain.SoftDeleteAppWidget
import org.koin.dsl.module

val widgetPresenterModule = module {
    // factory builds a new instance for each injection.
    factory {
        SoftDeleteAppWidget(
            widgetRepo = get(),
            appWidgetRepo = get(),
            scope = get()
        )
    }
}
