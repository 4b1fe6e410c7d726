/*
 * Koin definition that returns a new app.widget.domain.ContextHolder around the scope's Context;
 * it is a different type from the usecase.ContextHolder that UiModuleHolder registers.
 */
package app.di

import android.content.Context
import app.widget.domain.ContextHolder
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StoreDefinition(arity: Int) : Lambda<ContextHolder>(arity), Function2<Scope, ParametersHolder, ContextHolder> {
    override fun invoke(scope: Scope, params: ParametersHolder): ContextHolder {
        val context: Context = scope.get(Context::class, null, null)
        return ContextHolder(context)
    }
}
