/*
 * Koin definition that builds a ServiceContainer from three scope-resolved helpers and the
 * Context.
 */
package app.di

import android.content.Context
import app.network.ServiceContainer
import app.storage.UspPrefs
import app.widget.domain.AppContextHolder2
import app.widget.domain.ContextHolder3
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServiceControllerDefinition(arity: Int) : Lambda<ServiceContainer>(arity), Function2<Scope, ParametersHolder, ServiceContainer> {
    override fun invoke(scope: Scope, params: ParametersHolder): ServiceContainer {
        val contextHolder: ContextHolder3 = scope.get(ContextHolder3::class, null, null)
        val appContext: AppContextHolder2 = scope.get(AppContextHolder2::class, null, null)
        val prefs: UspPrefs = scope.get(UspPrefs::class, null, null)
        val context: Context = scope.get(Context::class, null, null)
        // Each lookup above throws if its type has no definition, so ContextHolder3,
        // AppContextHolder2, UspPrefs and Context must all be registered in the loaded modules
        // before this is resolved.
        return ServiceContainer(contextHolder, appContext, prefs, context)
    }
}
