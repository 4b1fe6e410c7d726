/*
 * Builds a top bar fade: a produced state jumps from targetAlpha to 1, and an eased float
 * animation turns that jump into a gradual alpha change on the layer; when disabled, the receiver
 * is returned.
 */
package ui.animation

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.animation.core.FastOutSlowInEasing

/**
 * Fades the alpha from [targetAlpha] to 1 when first composed.
 */
fun TopBarAlphaModifier(
    enabled: Boolean,
    targetAlpha: Float,
    durationMillis: Int
): @Composable Modifier.() -> Modifier = {
    if (!enabled) {
        this
    } else {
        val alphaState = produceState(targetAlpha, TopBarAlphaInit())

        // Its first value is targetAlpha, so with 0 and 300 ms the layer fades in over 300 ms once
        // the producer sets 1.
        val scaledAlpha = animateFloatAsState(
            alphaState.value,
            tween(durationMillis, easing = FastOutSlowInEasing),
            label = "topbarTransitionAnim"
        )

        graphicsLayer(alpha = scaledAlpha.value)
    }
}
