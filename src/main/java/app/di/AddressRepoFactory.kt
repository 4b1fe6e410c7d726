/*
 * Builds an AddressRepository for Koin by resolving the AddressRepo in the requesting scope and
 * wrapping it. The cast throws ClassCastException if the resolved instance is not an AddressRepo.
 */
package app.di

import app.address.AddressRepository
import fendedor.ios.widget.topwidgets.data.address.AddressRepo
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AddressRepoFactory(arity: Int) : Lambda<AddressRepository>(arity),
    Function2<Scope, ParametersHolder, AddressRepository> {

    override fun invoke(scope: Scope, params: ParametersHolder): AddressRepository {
        val repo = scope.get(null, null, AddressRepo::class) as AddressRepo
        return AddressRepository(repo)
    }
}
