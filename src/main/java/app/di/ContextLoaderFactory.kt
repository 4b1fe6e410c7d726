/*
 * Builds a ContextHolder2 for Koin from the Context resolved in the requesting scope. A value that
 * is not a Context fails at the cast.
 */
package app.di

import android.content.Context
import app.widget.domain.ContextHolder2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextLoaderFactory(arity: Int) : Lambda<ContextHolder2>(arity),
    Function2<Scope, ParametersHolder, ContextHolder2> {

    override fun invoke(scope: Scope, params: ParametersHolder): ContextHolder2 {
        val context = scope.get(null, null, Context::class) as Context
        return ContextHolder2(context)
    }
}
