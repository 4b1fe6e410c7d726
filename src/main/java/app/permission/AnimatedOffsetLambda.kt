/*
 * Turns the current value of a float animation into a layout offset, so that content can be moved
 * sideways as the animation runs.
 */
package app.permission

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt

class AnimatedOffsetLambda(private val offsetAnimation: Animatable<Float, AnimationVector1D>) :
    Lambda<IntOffset>(1), Function1<Density, IntOffset> {
    override fun invoke(p1: Density): IntOffset {
        // The value is rounded to the nearest whole pixel and used only for x, with y fixed at 0;
        // for example, 12.6 gives IntOffset(13, 0). The Density argument is ignored.
        return IntOffset(offsetAnimation.value.roundToInt(), 0)
    }
}
