/*
 * LoadStateContent picks what the banner slot shows from a LoadState, and shimmerBrush builds an
 * animated gradient from the ColorPalette's selected color. The brush restarts its sweep every
 * second, so anything painted with it shows a band moving to the right.
 */
package ad.banner.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import ui.theme.ColorPalette

/**
 * The banner slot of a screen's bottom bar: the shimmer placeholder while the banner loads, the
 * loaded banner view, nothing before loading or after a failure.
 */
@Composable
fun LoadStateContent(loadState: LoadState) {
    when (loadState) {
        LoadState.Loading -> {
            val context = LocalContext.current
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(Color.White)
            ) {
                // BannerAdContent gets the context read above, inside a full-width white
                // ConstraintLayout.
                BannerAdContent(context)
            }
        }
        is LoadState.LoadSuccess -> AndroidView(
            factory = { loadState.view },
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        )
        // Init and LoadFailed emit no UI at all.
        LoadState.Init, is LoadState.LoadFailed -> Unit
    }
}

/** A grey shimmer sweeping from left to right across [targetValue] pixels, over and over. */
@Composable
fun shimmerBrush(targetValue: Float): Brush {
    // Labels only name the animations in Compose tooling; they do not change behaviour.
    val transition = rememberInfiniteTransition(label = "shimmer")
    // offset moves linearly from 0 to targetValue in 1000 ms, then jumps back to 0.
    val offset by transition.animateFloat(
        initialValue = 0f,
        targetValue = targetValue,
        animationSpec = infiniteRepeatable(tween(durationMillis = 1000, easing = LinearEasing), RepeatMode.Restart),
        label = "shimmerOffset",
    )
    // The gradient spans half of targetValue and ends at offset. Example: with targetValue 1000,
    // at offset 0 the band is -500..0, off the left edge, and at offset 1000 it is 500..1000. The
    // 40% alpha middle color is the lighter streak, and outside the band the end color is
    // extended.
    return Brush.linearGradient(
        colors = listOf(ColorPalette.selected, ColorPalette.selected.copy(alpha = 0.4f), ColorPalette.selected),
        start = Offset(offset - targetValue / 2, 0f),
        end = Offset(offset, 0f),
    )
}
