package components

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

/** Plays the Lottie animation of a raw resource in a loop (empty-list and loading pictures). */
@Composable
fun RawAnimation(rawRes: Int, modifier: Modifier = Modifier.size(160.dp)) {
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes))
    LottieAnimation(composition = composition.value, modifier = modifier, iterations = LottieConstants.IterateForever)
}
