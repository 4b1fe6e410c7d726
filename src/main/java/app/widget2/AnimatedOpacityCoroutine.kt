/*
 * Suspending block that animates opacity to 1 when visible or 0 when hidden, then calls onDismiss.
 */
package app.widget2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

class AnimatedOpacityCoroutine(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val visible: Boolean,
    private val target: AnimationSpec<Float>,
    private val onDismiss: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        animatable.animateTo(if (visible) 1.0f else 0.0f, target)
        // Reached only after animateTo finishes; a cancellation throws out of animateTo and skips
        // this call.
        onDismiss.invoke()
    }
}
