/*
 * Ties a lifecycle observer's removal to a Compose disposable effect result, so leaving
 * composition unregisters it.
 */
package app.permission

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle

class LifecycleRememberObserver(
    private val lifecycleOwner: Lifecycle,
    private val observer: JPermissionObserver
) : DisposableEffectResult {

    /**
     * Removes exactly the observer passed in, from the lifecycle it was given.
     */
    override fun dispose() {
        lifecycleOwner.removeObserver(observer)
    }
}
