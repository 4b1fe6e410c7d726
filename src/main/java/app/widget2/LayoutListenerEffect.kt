/*
 * Acts as a DisposableEffect body that registers a layout listener on the view and returns a
 * disposable that unregisters it.
 */
package app.widget2

import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState

private class LayoutListenerEffect(
    private val view: View,
    private val state: MutableState<LayoutState>
) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val listener = LayoutListener(view, state)
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        // The disposable gets the same listener instance, so it removes exactly what was added.
        return LayoutListenerDisposable(view, listener)
    }
}
