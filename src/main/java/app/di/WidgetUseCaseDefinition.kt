/*
 * Registers SoftDeleteMyWidgetUseCase with Koin and resolves repo, context and scopeProvider by
 * type.
 */
package app.di

import app.widget.domain.SoftDeleteMyWidgetUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

val deleteWidgetUseCaseModule: Module = module {
    // factory creates a new instance for every request.
    factory {
        SoftDeleteMyWidgetUseCase(
            repo = get(),
            context = get(),
            scopeProvider = get()
        )
    }
}
