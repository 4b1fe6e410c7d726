/*
 * Shrinks an item while it is pressed, unless it is already a favourite, in which case the
 * receiver is returned unchanged; observed touch events write a shared scale state that is
 * animated into the layer scale.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package ui.animation

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.motionEventSpy

fun ItemClickModifier(isAddedToFavourite: Boolean): @Composable Modifier.() -> Modifier = {
    if (isAddedToFavourite) {
        this
    } else {
        val scale = remember { mutableFloatStateOf(1f) }
        // ACTION_DOWN sets 0.8, so the layer eases from 1 toward 0.8; any later action sets 1 and
        // it eases back.
        val animatedScale = animateFloatAsState(scale.floatValue, label = "item-click-anim")
        val resetEffect = remember { ScaleResetLambda(scale) }
        // Puts scale back to 1 both when entering and when leaving composition.
        DisposableEffect(Unit, resetEffect)
        val onTouch = remember { PressScaleLambda(scale) }
        val layerBlock = remember(animatedScale) { ScaleLayerBlock(animatedScale) }
        motionEventSpy(onTouch).graphicsLayer(layerBlock)
    }
}
