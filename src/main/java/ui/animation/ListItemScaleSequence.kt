/*
 * Suspending effect body that drives each of two Animatables to its own target with a tween of its
 * own duration.
 */
package ui.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

class ListItemScaleSequence(
    val firstAnimatable: Animatable<Float, AnimationVector1D>,
    val firstTarget: Float,
    val firstDuration: Int,
    val secondAnimatable: Animatable<Float, AnimationVector1D>,
    val secondTarget: Float,
    val secondDuration: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs the two animations one after another
        firstAnimatable.animateTo(firstTarget, tween(firstDuration))
        // Starts only after the first animation completes; if the coroutine is cancelled first,
        // animateTo throws and this line never runs.
        secondAnimatable.animateTo(secondTarget, tween(secondDuration))
    }
}
