/*
 * Draws a full-screen dimmed guide overlay with a rounded transparent cutout, plus a hint card
 * with a bobbing arrow placed below the highlighted area. A coroutine keyed on cutoutRect1 reveals
 * the overlay after 200 ms, then 2000 ms later changes target state so the cutout tweens to
 * cutoutRect2 and its corner radius shrinks. While the overlay is visible, the status bar icons
 * are switched for a dark background and switched back when it goes away. Taps on the highlight go
 * to onHighLightCLicked, and taps anywhere else go to onMaskClicked, both through
 * throttleFirstClick.
 */
package app.distance.mask

import android.app.Activity
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateRectAsState
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.view.WindowInsetsControllerCompat
import fendedor.ios.widget.topwidgets.R
import app.ui.dimension.contextScaledDp
import app.ui.dimension.scaledDp
import app.ui.dimension.scaledSp
import app.ui.geometry.toDpRect
import app.ui.modifier.mask
import kotlinx.coroutines.delay

@Composable
fun ShareMask(
    cutoutRect1: Rect,
    cutoutRect2: Rect,
    onMaskClicked: () -> Unit,
    onHighLightCLicked: () -> Unit
) {
    val context = LocalContext.current
    // Keying on cutoutRect1 resets this flag, showHighlight and the cutout target whenever a new
    // first rect arrives, so the whole reveal sequence starts over.
    val showMask = remember(cutoutRect1) {
        mutableStateOf(false)
    }
    val showHighlight = remember(cutoutRect1) {
        mutableStateOf(false)
    }
    val cutoutState = remember(cutoutRect1) { mutableStateOf(cutoutRect1) }
    // The first composition shows cutoutRect1 with no animation. A later change of cutoutState
    // tweens over 1000 ms with no start delay.
    val cutoutRect by animateRectAsState(
        cutoutState.value,
        animationSpec = tween(1000, 0), label = "cutout-tween",
    )
    // The corner starts at the context-scaled 16 and is later retargeted to the scaled 12, which
    // animates over the same 1000 ms as the rect.
    val cornerDpState = remember(cutoutRect1) { mutableStateOf(Dp(contextScaledDp(16, context).value)) }
    val cornerDp = animateDpAsState(
        cornerDpState.value,
        animationSpec = tween(1000, 0), label = "clipCorner-tween",
    )
    // 延迟两秒，弹出到下一个位置
    LaunchedEffect(cutoutRect1) {
        // Timeline for one key: the overlay appears at 200 ms, the cutout starts moving at 2200 ms
        // and arrives at about 3200 ms. A new cutoutRect1 cancels this coroutine and restarts it.
        delay(200)
        showMask.value = true
        showHighlight.value = true
        delay(2000)
        cornerDpState.value = Dp(contextScaledDp(12, context).value)
        cutoutState.value = cutoutRect2
    }

    // The card starts 500 dp lower and fully transparent. When showHighlight turns true, it slides
    // up to 0 dp and fades in to alpha 1.
    val transition = updateTransition(showHighlight.value, label = "isMaskShowing")
    val offsetX: Dp by transition.animateDp { if (it) 0.dp else 500.dp }
    val alpha: Float by transition.animateFloat { if (it) 1f else 0f }
    if (showMask.value) {
        // Requires LocalContext to be an Activity; any other context makes this cast throw.
        val window = (LocalContext.current as Activity).window
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        // Keyed on Unit, so it runs once each time the overlay enters composition. Disposal always
        // sets the icons back to the light-status-bar appearance, whatever they were before.
        DisposableEffect(Unit) {
            controller.isAppearanceLightStatusBars = false
            onDispose {
                controller.isAppearanceLightStatusBars = true
            }
        }
        // Remembered on the State object rather than its value, so the lambda is created once and
        // reads the animated radius each time it draws. DstOut erases the pixels already drawn
        // where the rounded rect lands, which opens the hole.
        val drawCutout: DrawScope.(Rect) -> Unit = remember(cornerDp) {
            { rect ->
                val cornerRadius = cornerDp.value.toPx()
                // destinationOut
                drawRoundRect(
                    color = Color.Black,
                    topLeft = Offset(rect.left, rect.top),
                    size = Size(rect.width, rect.height),
                    cornerRadius = CornerRadius(cornerRadius, cornerRadius),
                    blendMode = BlendMode.DstOut
                )
            }
        }
        // A tap anywhere on the layout goes to onMaskClicked, except where the highlight child
        // sits on top and takes the tap.
        ConstraintLayout(
            modifier = Modifier
                .throttleFirstClick(onClick = onMaskClicked)
                .fillMaxSize()
                .mask(cutoutRect, drawCutout),
        ) {
            val highlight = createRef()
            val hint = createRef()
            val density = LocalDensity.current
            // Uses cutoutRect1 converted to dp with the current density and is remembered per
            // cutoutRect1. The tap target and the card anchor therefore stay at the first rect
            // while the drawn cutout moves.
            val highlightRect = remember(cutoutRect1) { mutableStateOf(cutoutRect1.toDpRect(density)) }
            Box(
                modifier = Modifier
                    .constrainAs(highlight) {
                        start.linkTo(parent.start, highlightRect.value.left)
                        top.linkTo(parent.top, highlightRect.value.top)
                        // For example, left 40 dp and right 140 dp give a width of 100 dp.
                        width = Dimension.value(highlightRect.value.right - highlightRect.value.left)
                        height = Dimension.value(highlightRect.value.bottom - highlightRect.value.top)
                    }
                    .throttleFirstClick(onClick = onHighLightCLicked)
            )
            // The order of modifiers matters. The outer padding is applied before the background,
            // so it stays outside the rounded card. The inner padding is applied after the
            // fractional width, so it insets the content inside the card.
            Row(
                modifier = Modifier
                    .alpha(alpha)
                    .offset(y = offsetX)
                    .padding(horizontal = scaledDp(20))
                    .background(MaterialTheme.colors.background, RoundedCornerShape(scaledDp(16)))
                    .fillMaxWidth(0.8477612f)
                    .padding(horizontal = scaledDp(20), vertical = scaledDp(16))
                    .constrainAs(hint) {
                        end.linkTo(parent.end)
                        // The card is right-aligned and sits a context-scaled 28 below the bottom
                        // of the highlight.
                        top.linkTo(highlight.bottom, Dp(contextScaledDp(28, context).value))
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                val infiniteTransition = rememberInfiniteTransition(label = "offset_tx")
                // The value goes linearly from 0 to -10 dp over 750 ms and then reverses, so the
                // arrow rises 10 dp and drops back once every 1500 ms.
                val arrowOffset by infiniteTransition.animateValue(
                    initialValue = 0.dp,
                    targetValue = (-10).dp,
                    typeConverter = Dp.VectorConverter,
                    animationSpec = infiniteRepeatable(tween(750, easing = LinearEasing), RepeatMode.Reverse),
                    label = "offset_anim"
                )
                // Weight 1 gives the text whatever width is left after the 16-scaled spacer and
                // the 30-scaled arrow.
                Text(
                    text = stringResource(R.string.tips),
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colors.secondary,
                    fontSize = scaledSp(16),
                    fontWeight = FontWeight.Medium
                )
                Spacer(Modifier.width(scaledDp(16)))
                Image(
                    painter = painterResource(id = R.drawable.arrow), contentDescription = "arrow Icon",
                    modifier = Modifier
                        .offset(y = arrowOffset)
                        .size(scaledDp(30)),)
            }
        }
    } else {
        // swallows clicks until the mask is shown
        Box(
            modifier = Modifier
                .fillMaxSize()
                .throttleFirstClick {}
        )
    }
}
