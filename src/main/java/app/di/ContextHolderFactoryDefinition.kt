/*
 * Constructs a ContextHolder with one dependency resolved from the Koin scope by its parameter
 * type. Invocation parameters are not read.
 */
package app.di

import usecase.ContextHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextHolderFactoryDefinition : (Scope, ParametersHolder) -> ContextHolder {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContextHolder {
        return ContextHolder(scope.get())
    }
}
