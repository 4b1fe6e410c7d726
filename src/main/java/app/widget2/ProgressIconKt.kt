/*
 * Draws a looping Lottie progress icon, sized by 24.getDimensionInComposition(), with end padding
 * of 8.getDimensionInComposition(). These are applied on top of any modifier the caller passes.
 */
package app.widget2

import fendedor.ios.widget.topwidgets.R
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.dimension.getDimensionInComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun ProgressIcon(
    modifier: Modifier = Modifier,
) {
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.placebid_progress))
    val progress = animateLottieCompositionAsState(
        composition = composition.value,
        iterations = LottieConstants.IterateForever,
    )
    // The caller's modifier comes first, so the padding and size here sit inside whatever the
    // caller set, such as a background or border.
    LottieAnimation(
        composition = composition.value,
        progress = { progress.value },
        modifier = modifier
            .padding(0.dp, 0.dp, 8.getDimensionInComposition(), 0.dp)
            .size(24.getDimensionInComposition())
    )
}
