/*
 * Serves two Koin definitions from one class, picked by variant. Variant 0 builds a BillingItem
 * from a PreferenceStore. Any other value builds an ApiClient from a ConnectionChecker.
 */
package app.di

import app.api.ApiClient
import preferences.PreferenceStore
import store.BillingItem
import http.ConnectionChecker
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DualFactoryE(arity: Int, @JvmField val variant: Int) : Lambda<Any>(arity),
    Function2<Scope, ParametersHolder, Any> {

    // variant 0 builds the billing item, any other the api client
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        when (variant) {
            0 -> {
                // The value held in themeSource is the PreferenceStore resolved from the scope,
                // and it is BillingItem's only constructor argument.
                val themeSource = scope.get(null, null, PreferenceStore::class) as PreferenceStore
                return BillingItem(themeSource)
            }
            else -> {
                // The same ConnectionChecker type feeds DualFactoryC's CognitoHttpClient branch.
                val connectionChecker = scope.get(null, null, ConnectionChecker::class) as ConnectionChecker
                return ApiClient(connectionChecker)
            }
        }
    }
}
