/*
 * Koin definition that creates a DeviceInfo from the scope's Context via DeviceInfo.create; the
 * result is typed Any?, so the module that registers it decides the bound type.
 */
package app.di

import android.content.Context
import app.device.DeviceInfo
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DeviceInfoDefinition(arity: Int) : Lambda<Any?>(arity), Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        val context: Context = scope.get(Context::class, null, null)
        return DeviceInfo.create(context)
    }

    companion object {
        @JvmField
        val instance = DeviceInfoDefinition(2)
    }
}
