/*
 * Definition that returns the StreamCopier object itself, so every resolution yields that one
 * instance whatever the registration kind.
 */
package app.di

import app.widget.domain.StreamCopier
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class EmptyStoreDefinition(arity: Int) : Lambda<StreamCopier>(arity), Function2<Scope, ParametersHolder, StreamCopier> {
    override fun invoke(scope: Scope, params: ParametersHolder): StreamCopier = StreamCopier
}
