/*
 * Builds a StringPrefReader for Koin from the Context resolved in the requesting scope. A value
 * that is not a Context fails at the cast.
 */
package app.di

import android.content.Context
import app.widget.domain.StringPrefReader
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ContextSettingsFactory(arity: Int) : Lambda<StringPrefReader>(arity),
    Function2<Scope, ParametersHolder, StringPrefReader> {

    override fun invoke(scope: Scope, params: ParametersHolder): StringPrefReader {
        val context = scope.get(null, null, Context::class) as Context
        return StringPrefReader(context)
    }
}
