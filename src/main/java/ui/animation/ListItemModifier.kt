/*
 * Holds a remembered scale and alpha per item, launches one sequence on entering composition that
 * animates them to 1 in turn, and reads both into a graphics layer on each recomposition.
 */
package ui.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

fun ListItemModifier(isInteracted: Boolean): @Composable Modifier.() -> Modifier = {
    // When interacted, scale and alpha start reduced and animate back to 1
    val initialScale: Float
    val initialAlpha: Float
    val scaleDuration: Int
    val alphaDuration: Int
    if (isInteracted) {
        // Scale goes from 0.7 to 1 over 600 ms, then alpha from 0.9 to 1 over 300 ms, 900 ms in
        // all.
        initialScale = 0.7f
        initialAlpha = 0.9f
        scaleDuration = 600
        alphaDuration = 300
    } else {
        // Start already equals the target and both durations are 0, so the sequence finishes at
        // once.
        initialScale = 1.0f
        initialAlpha = 1.0f
        scaleDuration = 0
        alphaDuration = 0
    }

    val scale = remember { Animatable(initialScale) }
    val alpha = remember { Animatable(initialAlpha) }
    LaunchedEffect(Unit, ListItemScaleSequence(scale, 1.0f, scaleDuration, alpha, 1.0f, alphaDuration))
    graphicsLayer(
        scaleX = scale.value,
        scaleY = scale.value,
        alpha = alpha.value
    )
}
