/*
 * Builds a WidgetRemoteSource for Koin from the ServiceContainer resolved in the requesting scope.
 * A value of another type fails at the cast.
 */
package app.di

import app.network.ServiceContainer
import app.widget.remote.WidgetRemoteSource
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProviderFactory(arity: Int) : Lambda<WidgetRemoteSource>(arity),
    Function2<Scope, ParametersHolder, WidgetRemoteSource> {

    override fun invoke(scope: Scope, params: ParametersHolder): WidgetRemoteSource {
        val serviceContainer = scope.get(null, null, ServiceContainer::class) as ServiceContainer
        return WidgetRemoteSource(serviceContainer)
    }
}
