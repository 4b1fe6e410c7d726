/*
 * Answers Koin requests for DeviceQuirks with the DeviceQuirks object itself rather than a new
 * instance, so every call returns the same instance whatever the scope.
 */
package app.di

import app.storage.UspPrefs
import app.widget.domain.DeviceQuirks
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServiceFactory(arity: Int) : Lambda<DeviceQuirks>(arity),
    Function2<Scope, ParametersHolder, DeviceQuirks> {

    override fun invoke(scope: Scope, params: ParametersHolder): DeviceQuirks {
        // the preferences are resolved but not passed on
        val uspPrefs = scope.get(null, null, UspPrefs::class) as UspPrefs
        return DeviceQuirks
    }
}
