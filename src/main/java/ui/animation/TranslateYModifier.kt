/*
 * Slides content vertically into place: a produced state jumps from targetTranslateY to 0, and an
 * eased float animation carries the layer translation between the two; when disabled, the receiver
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

fun TranslateYModifier(
    enabled: Boolean,
    targetTranslateY: Float,
    durationMillis: Int
): @Composable Modifier.() -> Modifier = {
    if (!enabled) {
        this
    } else {
        // Starts offset by targetTranslateY and slides to 0
        val translateYState = produceState(targetTranslateY, ContentEntryTranslateYInit())

        // The animation begins at the first value it sees, so with the defaults of 1000 px and 500
        // ms the content rises 1000 px to 0 over 500 ms.
        val animatedTranslateYState = animateFloatAsState(
            translateYState.value,
            tween(durationMillis, easing = FastOutSlowInEasing),
            label = "animateTranslateY"
        )

        graphicsLayer(translationY = animatedTranslateYState.value)
    }
}
