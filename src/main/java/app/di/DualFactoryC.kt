/*
 * Serves two Koin definitions from one class, picked by variant. Variant 0 returns a new
 * FriendStateStore. Any other value returns a CognitoHttpClient built on the scope's
 * ConnectionChecker.
 */
package app.di

import app.friends.FriendStateStore
import cognito.CognitoHttpClient
import http.ConnectionChecker
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DualFactoryC(arity: Int, @JvmField val variant: Int) : Lambda<Any>(arity),
    Function2<Scope, ParametersHolder, Any> {

    // variant 0 builds the friend state store, any other the cognito http client
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        when (variant) {
            0 -> {
                // FriendStateStore takes no dependencies, so this branch makes no scope lookup.
                return FriendStateStore()
            }
            else -> {
                // ConnectionChecker is also what DualFactoryE's ApiClient branch resolves.
                val connectionChecker = scope.get(null, null, ConnectionChecker::class) as ConnectionChecker
                return CognitoHttpClient(connectionChecker)
            }
        }
    }
}
