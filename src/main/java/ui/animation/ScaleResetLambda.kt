/*
 * Effect body that sets the shared scale to 1 on start and returns a handle that sets it to 1
 * again on disposal.
 */
package ui.animation

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState

class ScaleResetLambda(val scale: MutableFloatState) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        scale.floatValue = 1f
        return ScaleResetEffect(scale)
    }
}
