/*
 * Builds a new BillingSource for Koin with its no-argument constructor. The Context lookup runs
 * first, so if it throws, no source is built.
 */
package app.di

import android.content.Context
import app.billing.data.BillingSource
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SimpleFactory(arity: Int) : Lambda<BillingSource>(arity),
    Function2<Scope, ParametersHolder, BillingSource> {

    override fun invoke(scope: Scope, params: ParametersHolder): BillingSource {
        // the context is resolved but not passed on
        val context = scope.get(null, null, Context::class) as Context
        return BillingSource()
    }
}
