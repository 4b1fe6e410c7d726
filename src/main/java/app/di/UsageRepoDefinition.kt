/*
 * Koin definition that builds FriendRepo from the FriendApi, UspPrefs and ContextWrapper2 resolved
 * from the scope; ContextRepoDefinition can supply the ContextWrapper2.
 */
package app.di

import app.friend.FriendApi
import app.friend.FriendRepo
import app.storage.UspPrefs
import app.widget.domain.ContextWrapper2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UsageRepoDefinition(arity: Int) : Lambda<FriendRepo>(arity), Function2<Scope, ParametersHolder, FriendRepo> {
    override fun invoke(scope: Scope, params: ParametersHolder): FriendRepo {
        val usagePrefs: FriendApi = scope.get(FriendApi::class, null, null)
        val prefs: UspPrefs = scope.get(UspPrefs::class, null, null)
        val errorHandler: ContextWrapper2 = scope.get(ContextWrapper2::class, null, null)
        // Arguments follow lookup order: usagePrefs holds the FriendApi and errorHandler holds the
        // ContextWrapper2.
        return FriendRepo(usagePrefs, prefs, errorHandler)
    }
}
