/*
 * Serves two Koin definitions from one class, picked by variant. Variant 0 builds a BillingRepo
 * from Context and UspPrefs. Any other value builds CognitoDeps from CredentialsStorage and a
 * CognitoHttpClient.
 */
package app.di

import android.content.Context
import app.billing.BillingRepo
import app.storage.UspPrefs
import cognito.CognitoDeps
import cognito.CognitoHttpClient
import cognito.CredentialsStorage
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The variant is fixed per instance. For example, DualFactoryB(2, 1) always returns CognitoDeps
 * and never a BillingRepo.
 */
class DualFactoryB(arity: Int, @JvmField val variant: Int) : Lambda<Any>(arity),
    Function2<Scope, ParametersHolder, Any> {

    // variant 0 builds the billing repository, any other the cognito dependencies
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        when (variant) {
            0 -> {
                val contextValue = scope.get(null, null, Context::class)
                // UspPrefs is what DualFactoryD builds for variant 0, from Context.
                val uspPrefs = scope.get(null, null, UspPrefs::class) as UspPrefs
                val context = contextValue as Context
                return BillingRepo(context, uspPrefs)
            }
            else -> {
                // CredentialsStorage comes from DualFactoryD's non-zero variant and
                // CognitoHttpClient from DualFactoryC's. Where those factories serve these types,
                // this branch triggers a chain: UspPrefs, then CredentialsStorage, then
                // ConnectionChecker for the HTTP client.
                val credentialsValue = scope.get(null, null, CredentialsStorage::class)
                val httpClient = scope.get(null, null, CognitoHttpClient::class) as CognitoHttpClient
                val credentials = credentialsValue as CredentialsStorage
                return CognitoDeps(credentials, httpClient)
            }
        }
    }
}
