/*
 * Returns a StatusProvider constructed from one scope lookup, typed by its sole constructor
 * parameter. Call parameters go unused.
 */
package app.di

import app.subscription.StatusProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StatusProviderFactoryDefinition : (Scope, ParametersHolder) -> StatusProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StatusProvider {
        return StatusProvider(scope.get())
    }
}
