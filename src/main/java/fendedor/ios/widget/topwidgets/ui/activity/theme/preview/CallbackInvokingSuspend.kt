/*
 * Suspending callable that runs onFinished once per call, whatever scope and offset it is given.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.preview

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

class CallbackInvokingSuspend(private val onFinished: () -> Unit) {
    suspend operator fun invoke(scope: CoroutineScope, offset: Offset) {
        onFinished()
    }
}
