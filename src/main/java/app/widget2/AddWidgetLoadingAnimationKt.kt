/*
 * Shows a looping Lottie loading spinner, sized by getDimensionInComposition(24), that plays while
 * isVisible is true and calls clickToRefresh(true) when tapped through throttleFirstClick. The
 * composition loads from a raw resource and is driven by animateLottieCompositionAsState. Its
 * progress reaches LottieAnimation through a remembered lambda.
 */
package app.widget2

import fendedor.ios.widget.topwidgets.R
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.distance.mask.throttleFirstClick
import app.ui.dimension.getDimensionInComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCancellationBehavior
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun AddWidgetLoadingAnimation(isVisible: Boolean, clickToRefresh: (Boolean) -> Unit) {
    val resId = R.raw.bx_loading

    val painter = rememberLottieComposition(LottieCompositionSpec.RawRes(resId))
    // Int.MAX_VALUE iterations keeps it looping. When isVisible turns false, OnIterationFinish
    // lets the current loop end before it stops, and restartOnPlay = false resumes rather than
    // restarting.
    val animatable = animateLottieCompositionAsState(
        composition = painter.value,
        isPlaying = isVisible,
        restartOnPlay = false,
        clipSpec = null,
        iterations = Int.MAX_VALUE,
        cancellationBehavior = LottieCancellationBehavior.OnIterationFinish
    )
    val imageVector = painter.value
    val progress = remember(animatable) { { animatable.value.toFloat() } }
    val modifier = Modifier.size(getDimensionInComposition(24)).throttleFirstClick {
        clickToRefresh(true)
    }
    LottieAnimation(
        composition = imageVector,
        progress = progress,
        modifier = modifier
    )
}
