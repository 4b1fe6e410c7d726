/*
 * Shows a full-screen overlay, 200 ms after a cutout rectangle is given, with a rounded hole cut
 * around that rectangle and a hint row whose arrow bobs up and down. A single transition, driven
 * by the same flag that reveals the overlay, slides the hint up and fades it in. Taps over the
 * hole go to onHighLightCLicked through an invisible child placed on the cutout, and other taps go
 * to onMaskClicked. Until the overlay appears, a transparent box swallows taps. While the overlay
 * is shown, status bar icons are switched to their light-on-dark style.
 */
package app.distance.mask

import android.app.Activity
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.view.WindowInsetsControllerCompat
import fendedor.ios.widget.topwidgets.R
import app.ui.dimension.scaledDp
import app.ui.dimension.scaledSp
import app.ui.dimension.toScaledDp
import app.ui.geometry.toDpRect
import app.ui.modifier.mask
import app.ui.modifier.roundedBackground
import kotlinx.coroutines.delay

@Composable
fun EnterCodeMask(
    cutoutRect: Rect,
    onMaskClicked: () -> Unit,
    onHighLightCLicked: () -> Unit
) {
    val context = LocalContext.current
    // Both flags are keyed on cutoutRect, so a new rectangle resets them to false and hides the
    // overlay again until the restarted effect below sets them.
    val showMask = remember(cutoutRect) { mutableStateOf(false) }
    val showHighLight = remember(cutoutRect) { mutableStateOf(false) }
    // Also keyed on cutoutRect, so the 200 ms wait replays for each new rectangle, and both flags
    // turn true in the same frame.
    LaunchedEffect(cutoutRect) {
        delay(200)
        showMask.value = true
        showHighLight.value = true
    }

    // The transition is created outside the if, while the flag is still false, so it starts in the
    // hidden state and animates when the flag flips: offset from 500.dp to 0.dp and alpha from 0
    // to 1.
    val isMaskShowing = showHighLight.value
    val transition = updateTransition(isMaskShowing, label = "isMaskShowing")
    val contentOffset by transition.animateDp { if (it) 0.dp else 500.dp }
    val contentAlpha by transition.animateFloat { if (it) 1f else 0f }
    if (showMask.value) {
        // The cast throws ClassCastException if the composition's context is not an Activity.
        val window = (LocalContext.current as Activity).window
        val decorView = window.decorView
        val insetsController = WindowInsetsControllerCompat(window, decorView)
        // Keyed on Unit, so it runs once per entry into this branch; onDispose sets the status bar
        // back to light when the branch leaves, for example when a new cutoutRect resets showMask.
        DisposableEffect(Unit) {
            insetsController.isAppearanceLightStatusBars = false
            onDispose { insetsController.isAppearanceLightStatusBars = true }
        }
        ConstraintLayout(
            modifier = Modifier
                .throttleFirstClick(onClick = onMaskClicked)
                .fillMaxSize()
                .mask(cutoutRect) {
                    // Punch a rounded hole around the cutout, slightly larger than the rect
                    val cornerRadius = 18.toScaledDp(context).toPx()
                    // With p = 6 scaled dp in pixels, the hole spans from left − p to left + width
                    // + p, e.g. p = 15 px and a rect spanning 100..300 gives a hole spanning
                    // 85..315; DstOut clears what the mask drew there.
                    drawRoundRect(
                        color = Color.Black,
                        topLeft = Offset(
                            cutoutRect.left - 6.toScaledDp(context).toPx(),
                            cutoutRect.top - 6.toScaledDp(context).toPx()
                        ),
                        size = Size(
                            cutoutRect.width + 12.toScaledDp(context).toPx(),
                            cutoutRect.height + 12.toScaledDp(context).toPx()
                        ),
                        cornerRadius = CornerRadius(cornerRadius, cornerRadius),
                        blendMode = BlendMode.DstOut
                    )
                }
        ) {
            val highlightRef = createRef()
            val contentRef = createRef()
            val density = LocalDensity.current
            // The pixel rectangle is converted to dp once per cutoutRect and kept in a
            // MutableState because IndicatorConstraints reads it from one.
            val cutoutDpRect = remember(cutoutRect) { mutableStateOf(cutoutRect.toDpRect(density)) }
            // This empty box, sized and placed on the cutout, is a child of the clickable layout,
            // so taps over the hole reach its handler instead of onMaskClicked.
            Box(
                modifier = Modifier
                    .constrainAs(highlightRef, IndicatorConstraints(cutoutDpRect))
                    .throttleFirstClick(onClick = onHighLightCLicked)
            )
            // Alpha and offset come before the padding and background, so the whole padded card
            // fades and slides; the outer 36 horizontal padding lies outside the background.
            Row(
                modifier = Modifier
                    .alpha(contentAlpha)
                    .offset(y = contentOffset)
                    .padding(horizontal = 36.scaledDp())
                    .roundedBackground(16, MaterialTheme.colors.primary)
                    .padding(horizontal = 20.scaledDp(), vertical = 16.scaledDp())
                    .constrainAs(contentRef, ArrowConstraints(highlightRef, context)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val infiniteTransition = rememberInfiniteTransition(label = "offset_tx")
                // The arrow moves from 0 to 10 dp over 750 ms and reverses back, so one full
                // up-and-down cycle lasts 1.5 s.
                val arrowOffset by infiniteTransition.animateValue(
                    initialValue = 0.dp,
                    targetValue = 10.dp,
                    typeConverter = Dp.VectorConverter,
                    animationSpec = infiniteRepeatable(
                        animation = tween(durationMillis = 750, easing = LinearEasing),
                        repeatMode = RepeatMode.Reverse
                    ),
                    label = "offset_anim"
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_duckie_arrow),
                    contentDescription = "arrow Icon",
                    modifier = Modifier
                        .offset(y = arrowOffset)
                        .size(30.scaledDp())
                )
                Spacer(modifier = Modifier.width(22.scaledDp()))
                Text(
                    text = stringResource(id = R.string.code_mask_hint),
                    color = MaterialTheme.colors.onPrimary,
                    fontSize = 16.scaledSp(),
                    fontWeight = FontWeight.Bold
                )
            }
        }
    } else {
        // Swallows clicks until the mask is shown
        Box(
            modifier = Modifier.fillMaxSize().throttleFirstClick { }
        )
    }
}
