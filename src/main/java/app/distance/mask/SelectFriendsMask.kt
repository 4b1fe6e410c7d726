/*
 * Shows a full-screen overlay that points the user at one screen rectangle, cutoutRect. For the
 * first 200 ms after a rectangle arrives, only an empty full-size Box is drawn, and its click
 * handler does nothing. After that the overlay appears: a ConstraintLayout masked with a rounded
 * hole around the rectangle, and a tip row that slides up and fades in below the hole with a
 * bobbing arrow. Taps inside the rectangle go to onHighLightCLicked and all other taps on the
 * layout go to onMaskClicked. Passing a new cutoutRect resets both flags and plays the whole
 * sequence again.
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
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.runtime.setValue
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
fun SelectFriendsMask(
    cutoutRect: Rect,
    onMaskClicked : () -> Unit,
    onHighLightCLicked : () -> Unit,
    ) {
    // Both flags are keyed on cutoutRect, so a new rectangle sets them back to false and the
    // overlay hides until the effect below turns it on again.
    var isMaskShowing by remember(cutoutRect) { mutableStateOf(false) }
    var isHighlighted by remember(cutoutRect) { mutableStateOf(false) }
    val context = LocalContext.current

    // Restarts whenever cutoutRect changes, and is cancelled if the composable leaves before the
    // delay ends. Both flags flip in the same step, so the overlay and the tip animation start
    // together.
    LaunchedEffect(cutoutRect) {
        delay(200L)
        isMaskShowing = true
        isHighlighted = true
    }

    // Only isHighlighted drives this transition. It starts at false, so the row first composes at
    // 500 dp down with alpha 0 and then animates to 0 dp and alpha 1.
    val transition = updateTransition(isHighlighted, label = "isMaskShowing")

    val offsetY by transition.animateDp { showing ->
        if (showing) 0.dp else 500.dp
    }

    val alpha by transition.animateFloat { showing ->
        if (showing) 1f else 0f
    }

    if (isMaskShowing) {
        // The cast requires LocalContext to be the Activity itself, because its window is needed
        // for the insets controller.
        val window = (LocalContext.current as Activity).window
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)

        // Keyed on Unit, so it runs once each time the mask branch enters composition. On leaving,
        // it sets light status bars back to true, whatever the value was before.
        DisposableEffect(Unit) {
            insetsController.isAppearanceLightStatusBars = false
            onDispose {
                insetsController.isAppearanceLightStatusBars = true
            }
        }

        val maskInteractionSource = MutableInteractionSource()

        ConstraintLayout(
            modifier = Modifier
                .let(ThrottledClickModifier(maskInteractionSource, onMaskClicked))
                .fillMaxSize()
                // Punches a rounded hole into the mask around the highlighted area
                .mask(cutoutRect) { rect ->
                    val topLeft = Offset(
                        rect.left - contextScaledDp(18, context).toPx(),
                        rect.top - contextScaledDp(16, context).toPx()
                    )
                    // The hole grows by twice each side margin, so it stays centred on the
                    // rectangle. For example, a rectangle at (100, 200) sized 300 x 80 px, with
                    // scaled margins of 18 and 16 px, gives a hole at (82, 184) sized 336 x 112.
                    val size = Size(
                        rect.width + contextScaledDp(36, context).toPx(),
                        rect.height + contextScaledDp(32, context).toPx()
                    )
                    val radius = contextScaledDp(16, context).toPx()
                    // DstOut with an opaque source clears the mask wherever the rounded rectangle
                    // is drawn.
                    drawRoundRect(
                        color = Color.Black,
                        topLeft = topLeft,
                        size = size,
                        cornerRadius = CornerRadius(radius, radius),
                        blendMode = BlendMode.DstOut
                    )
                }
        ) {
            val cutout = createRef()
            val friendDEtail = createRef()

            val density = LocalDensity.current
            // Converts the pixel rectangle to Dp once per cutoutRect, so that the ConstraintLayout
            // margins and sizes below, which take Dp, line up with the pixel hole.
            val cutoutDpRect by remember(cutoutRect) { mutableStateOf(cutoutRect.toDpRect(density)) }

            // Clickable area placed exactly over the highlighted region
            Box(
                modifier = Modifier
                    .constrainAs(cutout) {
                        // Uses the rectangle's left and top as margins from the parent, so the Box
                        // covers exactly the original rectangle and not the larger hole.
                        start.linkTo(parent.start, cutoutDpRect.left)
                        top.linkTo(parent.top, cutoutDpRect.top)
                        // Width and height are right minus left and bottom minus top. Together
                        // with the margins above, this keeps the clickable area the same size as
                        // the highlighted region.
                        width = Dimension.value(cutoutDpRect.right - cutoutDpRect.left)
                        height = Dimension.value(cutoutDpRect.bottom - cutoutDpRect.top)
                    }
                    .let(ThrottledClickModifier(MutableInteractionSource(), onHighLightCLicked)),
                contentAlignment = Alignment.Center
            ) {}

            // Modifier order matters here. The alpha and offset apply to the whole card. The first
            // padding leaves 20 dp outside the background on each side, and the second padding
            // spaces the content inside it.
            Row(
                modifier = Modifier
                    .alpha(alpha)
                    .offset(y = offsetY)
                    .padding(horizontal = scaledDp(20))
                    .background(MaterialTheme.colors.primary, RoundedCornerShape(scaledDp(16)))
                    .padding(horizontal = scaledDp(20), vertical = scaledDp(16))
                    .constrainAs(friendDEtail) {
                        end.linkTo(parent.end)
                        // The tip sits 28 scaled dp below the bottom of the clickable Box, which
                        // is also the bottom of the original rectangle.
                        top.linkTo(cutout.bottom, contextScaledDp(28, context))
                        width = Dimension.fillToConstraints
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The arrow moves from 0 to 10 dp upward over 750 ms in a straight line, then
                // reverses, so one full bob takes 1.5 s and repeats forever.
                val arrowOffset by rememberInfiniteTransition(label = "offset_tx").animateValue(
                    initialValue = 0.dp,
                    targetValue = (-10).dp,
                    typeConverter = Dp.VectorConverter,
                    animationSpec = infiniteRepeatable(
                        animation = tween(durationMillis = 750, easing = LinearEasing),
                        repeatMode = RepeatMode.Reverse
                    ),
                    label = "offset_anim"
                )

                // The weight lets the text take whatever width is left after the 16 dp spacer and
                // the 30 dp arrow, so long tips wrap instead of pushing the arrow out.
                Text(
                    text = stringResource(R.string.select_friends_tips),
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colors.onPrimary,
                    fontSize = scaledSp(16),
                    fontWeight = FontWeight.Medium
                )

                Spacer(modifier = Modifier.width(scaledDp(16)))

                Image(
                    painter = painterResource(R.drawable.ic_arrow),
                    contentDescription = "arrow Icon",
                    modifier = Modifier
                        .offset(y = arrowOffset)
                        .size(scaledDp(30))
                )
            }
        }
    }
    else {
        // Swallows touches until the mask is shown
        Box(
            modifier = Modifier
                .fillMaxSize()
                .let(ThrottledClickModifier(MutableInteractionSource()) { })
        )
    }
}
