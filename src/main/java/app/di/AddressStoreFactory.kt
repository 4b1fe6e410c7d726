/*
 * Builds a new AddressStore for Koin with its no-argument constructor. The AddressRepo lookup runs
 * first, so if that lookup throws, no store is created.
 */
package app.di

import app.address.AddressStore
import fendedor.ios.widget.topwidgets.data.address.AddressRepo
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AddressStoreFactory(arity: Int) : Lambda<AddressStore>(arity),
    Function2<Scope, ParametersHolder, AddressStore> {

    override fun invoke(scope: Scope, params: ParametersHolder): AddressStore {
        // the repository is resolved but not passed on
        val repo = scope.get(null, null, AddressRepo::class) as AddressRepo
        return AddressStore()
    }
}
