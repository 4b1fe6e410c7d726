/*
 * Builds ToggleBluetoothUseCase for a Koin factory definition: each call resolves a Context and a
 * CoroutineScope from the requesting scope and hands them to a new instance.
 */
package app.di

import android.content.Context
import app.widget.domain.ToggleBluetoothUseCase
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class WidgetDataFactory : (Scope, ParametersHolder) -> ToggleBluetoothUseCase {
    /**
     * Any parameters passed with the request are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ToggleBluetoothUseCase {
        val context = scope.get<Context>()
        val coroutineScope = scope.get<CoroutineScope>()
        return ToggleBluetoothUseCase(
            context,
            coroutineScope
        )
    }
}
