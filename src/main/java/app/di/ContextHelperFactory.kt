/*
 * Builds a LocationSource for Koin from the Context resolved in the requesting scope. A value that
 * is not a Context fails at the cast.
 */
package app.di

import android.content.Context
import app.widget.domain.LocationSource
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextHelperFactory(arity: Int) : Lambda<LocationSource>(arity),
    Function2<Scope, ParametersHolder, LocationSource> {

    override fun invoke(scope: Scope, params: ParametersHolder): LocationSource {
        val context = scope.get(null, null, Context::class) as Context
        return LocationSource(context)
    }
}
