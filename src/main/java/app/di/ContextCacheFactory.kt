/*
 * Builds a HomeDataSource for Koin from the Context and BillingItem resolved in the requesting
 * scope. Both lookups run in constructor order before either cast.
 */
package app.di

import android.content.Context
import store.BillingItem
import app.widget.domain.HomeDataSource
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextCacheFactory(arity: Int) : Lambda<HomeDataSource>(arity),
    Function2<Scope, ParametersHolder, HomeDataSource> {

    override fun invoke(scope: Scope, params: ParametersHolder): HomeDataSource {
        // Context is requested before BillingItem, so if this lookup throws, BillingItem is never
        // requested.
        val contextValue = scope.get(null, null, Context::class)
        val billingItem = scope.get(null, null, BillingItem::class) as BillingItem
        val context = contextValue as Context
        return HomeDataSource(context, billingItem)
    }
}
