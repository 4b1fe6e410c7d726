/*
 * Builds PhotoCopyDeps with dao and context passed by name, so the order of the constructor
 * parameters does not matter here. Both values come from the scope p.
 */
package app.di

import app.widget.domain.PhotoCopyDeps
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PhotoCopyDepsFactoryDefinition : (Scope, ParametersHolder) -> PhotoCopyDeps {
    override fun invoke(p: Scope, parameters: ParametersHolder): PhotoCopyDeps =
        PhotoCopyDeps(
            dao = p.get(),
            context = p.get()
        )
}
