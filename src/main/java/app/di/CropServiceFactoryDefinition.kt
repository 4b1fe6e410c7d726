/*
 * Builds a CropAndSaveUseCase whose context argument is passed by name and resolved from the Koin
 * scope by that parameter's declared type.
 */
package app.di

import usecase.CropAndSaveUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CropServiceFactoryDefinition : (Scope, ParametersHolder) -> CropAndSaveUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CropAndSaveUseCase {
        return CropAndSaveUseCase(context = scope.get())
    }
}
