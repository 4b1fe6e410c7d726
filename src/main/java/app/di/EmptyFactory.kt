/*
 * Builds a new PowerMonitor with its no-argument constructor on each call, without any scope
 * lookup.
 */
package app.di

import app.widget.domain.PowerMonitor
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EmptyFactory(arity: Int) : Lambda<PowerMonitor>(arity),
    Function2<Scope, ParametersHolder, PowerMonitor> {

    override fun invoke(scope: Scope, params: ParametersHolder): PowerMonitor {
        return PowerMonitor()
    }
}
