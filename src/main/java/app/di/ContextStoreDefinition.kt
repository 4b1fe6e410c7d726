/*
 * Koin definition that resolves Context from the scope and returns a new AppContextHolder on every
 * invoke; whether it is shared depends on its registration kind.
 */
package app.di

import android.content.Context
import app.widget.domain.AppContextHolder
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextStoreDefinition(arity: Int) : Lambda<AppContextHolder>(arity), Function2<Scope, ParametersHolder, AppContextHolder> {
    override fun invoke(scope: Scope, params: ParametersHolder): AppContextHolder {
        val context: Context = scope.get(Context::class, null, null)
        return AppContextHolder(context)
    }
}
