/*
 * Plays a Lottie raw-resource animation forward and, when autoReverse is true, backward again,
 * switching direction by toggling isReversed. Each direction has its own LaunchedEffect driving
 * one shared animatable. The drawn frame is read from that animatable through a remembered
 * progress lambda.
 */
package app.widget2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun LoopReverseAnimation(
    modifier: Modifier = Modifier,
    imageRes: Int,
    alignment: Alignment = Alignment.Center,
    autoReverse: Boolean = true
) {
    val painter = rememberLottieComposition(LottieCompositionSpec.RawRes(imageRes))

    val isReversed = remember { mutableStateOf(false) }

    val animatable = rememberLottieAnimatable()

    val imageVector = painter.value
    // Play forward once, then, when autoReverse is set, flip the state so the reverse pass starts
    if(!isReversed.value) {
        LaunchedEffect(imageVector) {
            animatable.animate(
                composition = painter.value,
                speed = 1f
            )
            if (autoReverse) {
                isReversed.value = true
            }
        }
    }
    // This branch and the forward one are separate effect call sites, so flipping isReversed
    // cancels one and starts the other. Resetting it to false afterwards re-enters the forward
    // branch, which makes the animation ping-pong for as long as autoReverse stays true.
    if(isReversed.value) {
        LaunchedEffect(imageVector) {
            animatable.animate(
                composition = painter.value,
                speed = -1f
            )
            isReversed.value = false
        }
    }

    val progress = remember(animatable) {
        {
            animatable.value
        }
    }
    // Keeps the first-composition value, so later changes to the parameter do not reach
    // enableMergePaths.
    val autoReverse = remember {
        autoReverse
    }
    LottieAnimation(
        composition = imageVector,
        progress = progress,
        modifier = modifier,
        enableMergePaths = autoReverse,
        alignment = alignment
    )
}
