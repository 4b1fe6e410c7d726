/*
 * Koin definition that assembles MyViewModel by resolving each dependency from the scope by class,
 * with no qualifier and no parameters.
 */
package app.di

import android.content.Context
import app.theme.data.ThemeDependencies
import app.theme.data.ThemeMapper
import app.theme.MyViewModel
import app.widget.domain.PinWidgetSupportUseCase
import app.widget.domain.SoftDeleteMyWidgetUseCase
import fendedor.ios.widget.topwidgets.data.theme.ThemeDatabase
import fendedor.ios.widget.topwidgets.data.widget.WidgetRepo
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds MyViewModel from eight scope lookups. It is registered as a factory, so each request gets
 * a fresh instance.
 */
class MyViewModelDefinition(arity: Int) : Lambda<MyViewModel>(arity), Function2<Scope, ParametersHolder, MyViewModel> {
    /**
     * Lookups run in the order written, and the first type without a definition throws before the
     * constructor runs; ParametersHolder is unused, so parameters supplied by the caller have no
     * effect.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MyViewModel {
        val context: Context = scope.get(Context::class, null, null)
        val repo: WidgetRepo = scope.get(WidgetRepo::class, null, null)
        val database: ThemeDatabase = scope.get(ThemeDatabase::class, null, null)
        val pinWidgetSupport: PinWidgetSupportUseCase = scope.get(PinWidgetSupportUseCase::class, null, null)
        val softDelete: SoftDeleteMyWidgetUseCase = scope.get(SoftDeleteMyWidgetUseCase::class, null, null)
        // This is the CoroutineScope that AppModuleHolder declares as a single on Dispatchers.IO,
        // so every MyViewModel gets the same scope object as all other consumers of that binding.
        val coroutineScope: CoroutineScope = scope.get(CoroutineScope::class, null, null)
        val themeMapper: ThemeMapper = scope.get(ThemeMapper::class, null, null)
        val themeDependencies: ThemeDependencies = scope.get(ThemeDependencies::class, null, null)
        return MyViewModel(context, repo, database, pinWidgetSupport, softDelete, coroutineScope, themeMapper, themeDependencies)
    }
}
