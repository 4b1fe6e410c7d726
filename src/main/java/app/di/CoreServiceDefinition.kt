/*
 * Builds the app-wide CoroutineScope that AppModuleHolder registers as a single, running on
 * Dispatchers.IO with the context from ConfigProvider.config() merged in.
 */
package app.di

import app.config.ConfigProvider
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreServiceDefinition(arity: Int) : Lambda<CoroutineScope>(arity), Function2<Scope, ParametersHolder, CoroutineScope> {
    override fun invoke(scope: Scope, params: ParametersHolder): CoroutineScope {
        val dispatcher = Dispatchers.IO
        val defaults = ConfigProvider.config()
        // With +, elements on the right replace same-key elements on the left, so a dispatcher
        // inside the config would override IO.
        return CoroutineScope(dispatcher + defaults)
    }

    companion object {
        @JvmField
        val instance = CoreServiceDefinition(2)
    }
}
