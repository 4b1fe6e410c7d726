/*
 * Compose effect result whose dispose calls the owner's a with true.
 */
package app.distance.mask

import androidx.compose.runtime.DisposableEffectResult

class EnableOnClickAction(val owner: app.view.traversal.S0_2) : DisposableEffectResult {
    override fun dispose() {
        owner.a(true)
    }
}
