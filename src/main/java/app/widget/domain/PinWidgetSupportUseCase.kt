/*
 * Decides whether widget pinning is offered. It returns false for quirky device brands or when
 * background permissions are denied, and otherwise reads BaseApp's pinSupported value.
 */
package app.widget.domain

import android.content.Context
import app.vivo.BackgroundPermissions
import fendedor.ios.widget.topwidgets.BaseApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class PinWidgetSupportUseCase(
    private val context: Context,
    private val scope: CoroutineScope,
    private val deviceQuirks: DeviceQuirks
) {
    suspend fun isPinSupported(): Boolean {
        if (deviceQuirks.isProblematicDevice()) return false
        if (!BackgroundPermissions.isAllowed(context)) return false
        // The context must be a BaseApp, otherwise the cast throws ClassCastException.
        return scope.async {
            (context as BaseApp).pinSupported.value
        }.await()
    }
}
