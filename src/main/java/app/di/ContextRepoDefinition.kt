/*
 * Koin definition that wraps the scope's Context in a new ContextWrapper2; UsageRepoDefinition
 * resolves that type and passes it to FriendRepo as its third argument.
 */
package app.di

import android.content.Context
import app.widget.domain.ContextWrapper2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextRepoDefinition(arity: Int) : Lambda<ContextWrapper2>(arity), Function2<Scope, ParametersHolder, ContextWrapper2> {
    override fun invoke(scope: Scope, params: ParametersHolder): ContextWrapper2 {
        val context: Context = scope.get(Context::class, null, null)
        return ContextWrapper2(context)
    }
}
