/*
 * Serves UpgradeCheckerManager2 lookups with the manager's shared INSTANCE rather than
 * constructing one, so the scope is never consulted.
 */
package app.di

import app.upgrade2.UpgradeCheckerManager2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SharedConstantFactory(arity: Int) : Lambda<UpgradeCheckerManager2>(arity),
    Function2<Scope, ParametersHolder, UpgradeCheckerManager2> {

    // always hands out the shared manager instance
    override fun invoke(scope: Scope, params: ParametersHolder): UpgradeCheckerManager2 {
        return UpgradeCheckerManager2.INSTANCE
    }

    /**
     * A single arity-2 lambda with no fields, so every definition that uses it can share it.
     */
    companion object {
        @JvmField
        val INSTANCE = SharedConstantFactory(2)
    }
}
