/*
 * Suspending block that animates a scale value to full size when visible, or shrinks it to 0.8
 * when hidden, using the given spec.
 */
package app.widget2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

class AnimatedScaleCoroutine(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val visible: Boolean,
    private val animationSpec: AnimationSpec<Float>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the animation settles.
        animatable.animateTo(if (visible) 1.0f else 0.8f, animationSpec)
    }
}
