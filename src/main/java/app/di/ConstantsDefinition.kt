/*
 * Definition lambda that ignores its scope and parameters and returns the shared
 * EventBus.instance; it is typed only as Any?, so the registering call supplies the bound type.
 */
package app.di

import app.eventbus.EventBus
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ConstantsDefinition(arity: Int) : Lambda<Any?>(arity), Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? = EventBus.instance

    companion object {
        @JvmField
        val instance = ConstantsDefinition(2)
    }
}
