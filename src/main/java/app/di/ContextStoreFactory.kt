/*
 * Builds a ContextHolder for Koin from the Context resolved in the requesting scope. A value that
 * is not a Context fails at the cast.
 */
package app.di

import android.content.Context
import app.widget.domain.ContextHolder
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextStoreFactory(arity: Int) : Lambda<ContextHolder>(arity),
    Function2<Scope, ParametersHolder, ContextHolder> {

    override fun invoke(scope: Scope, params: ParametersHolder): ContextHolder {
        val context = scope.get(null, null, Context::class) as Context
        return ContextHolder(context)
    }
}
