/*
 * Builds an AppContextHolder for Koin by resolving the Context in the requesting scope. A value
 * that is not a Context fails at the cast.
 */
package app.di

import android.content.Context
import app.widget.domain.AppContextHolder
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextFactory(arity: Int) : Lambda<AppContextHolder>(arity),
    Function2<Scope, ParametersHolder, AppContextHolder> {

    override fun invoke(scope: Scope, params: ParametersHolder): AppContextHolder {
        val context = scope.get(null, null, Context::class) as Context
        return AppContextHolder(context)
    }
}
