/*
 * Disposal callback that returns the shared press scale to 1 when disposed.
 */
package ui.animation

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableFloatState

class ScaleResetEffect(val scale: MutableFloatState) : DisposableEffectResult {
    override fun dispose() {
        scale.floatValue = 1f
    }
}
