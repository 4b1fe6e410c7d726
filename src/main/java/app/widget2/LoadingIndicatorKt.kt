/*
 * Shows a full-screen overlay with a looping Lottie loading animation centered in it, sized by
 * 72.getDimensionInComposition(). The overlay's click handler has no indication and only toggles a
 * 300 ms gate, so its effect is to take taps that land on it instead of letting them reach what
 * lies beneath.
 */
package app.widget2

import fendedor.ios.widget.topwidgets.R
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import app.ui.dimension.getDimensionInComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun LoadingIndicator() {
    // The composition loads asynchronously, and its value stays null until the raw resource is
    // parsed. Until then LottieAnimation draws nothing.
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.placebid_loading))
    // IterateForever keeps running progress from 0 to 1 again and again while this composable is
    // shown.
    val progress = animateLottieCompositionAsState(
        composition = composition.value,
        iterations = LottieConstants.IterateForever,
    )
    val interactionSource = MutableInteractionSource()
    Box(
        modifier = Modifier
            .fillMaxSize(1f)
            .composed {
                val coroutineScope = rememberCoroutineScope()
                // Consumes clicks; the gate reopens 300 ms after each one
                val (enabled, setEnabled) = remember { mutableStateOf(true) }
                // The gate only changes its own flag, so every click is absorbed whether the gate
                // is open or closed.
                clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = true,
                    onClick = {
                        if (enabled) {
                            setEnabled(false)
                            coroutineScope.launch {
                                delay(300)
                                setEnabled(true)
                            }
                        }
                    }
                )
            },
    ) {
        val composition1 = composition.value
        // LottieAnimation is given a remembered lambda that reads progress.value, so progress is
        // read when the animation draws. Without it, this Box would recompose every frame.
        val progress1 = remember(progress) { { progress.value } }
        LottieAnimation(
            composition = composition1,
            progress = progress1,
            modifier = Modifier
                .size(72.getDimensionInComposition())
                .align(Alignment.Center)
        )
    }
}
