/*
 * Serves two Koin definitions from one class, picked by variant. Variant 0 builds UspPrefs from
 * the scope's Context. Any other value builds CredentialsStorage from UspPrefs.
 */
package app.di

import android.content.Context
import app.storage.UspPrefs
import cognito.CredentialsStorage
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DualFactoryD(arity: Int, @JvmField val variant: Int) : Lambda<Any>(arity),
    Function2<Scope, ParametersHolder, Any> {

    // variant 0 builds the preferences, any other the credentials storage
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        when (variant) {
            0 -> {
                val context = scope.get(null, null, Context::class) as Context
                return UspPrefs(context)
            }
            else -> {
                // The non-zero branch depends on the type that variant 0 of this class builds.
                // With both registered, a CredentialsStorage lookup first resolves UspPrefs, which
                // in turn needs Context.
                val uspPrefs = scope.get(null, null, UspPrefs::class) as UspPrefs
                return CredentialsStorage(uspPrefs)
            }
        }
    }
}
