/*
 * Dims the whole screen except a rounded hole around cutoutRect and shows a tip card with a
 * bouncing arrow above that hole. Taps on the hole go to onHighLightCLicked and taps on the rest
 * of the overlay go to onMaskClicked. After each new cutoutRect it waits 200 ms, and until then a
 * transparent box absorbs taps. The pixel rect is converted to dp so FriendsMaskStartConstraint
 * can lay a tap target over the hole, and FriendsMaskEndConstraint hangs the tip above that
 * target.
 */
package app.distance.mask

import android.app.Activity
import androidx.compose.animation.core.FastOutLinearInEasing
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
import androidx.compose.ui.composed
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
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.view.WindowInsetsControllerCompat
import app.ui.dimension.contextScaledDp
import app.ui.dimension.scaledDp
import app.ui.dimension.scaledSp
import app.ui.modifier.mask
import fendedor.ios.widget.topwidgets.R
import kotlinx.coroutines.delay

@Composable
fun AddFriendsMask(
    cutoutRect: Rect,
    onMaskClicked: () -> Unit,
    onHighLightCLicked: () -> Unit
) {
    // Keyed on cutoutRect, so a new rectangle resets both flags to false and replays the delayed
    // entrance.
    var show by remember(cutoutRect) { mutableStateOf(false) }
    var showHighlight by remember(cutoutRect) { mutableStateOf(false) }
    val context = LocalContext.current
    // Restarts on every new cutoutRect; during the 200 ms delay the touch-blocking branch is
    // composed.
    LaunchedEffect(cutoutRect) {
        delay(200)
        show = true
        showHighlight = true
    }
    // When showHighlight becomes true, the tip slides up from 500 dp below its place and fades in
    // from 0 to 1 alpha, both driven by one transition.
    val transition = updateTransition(showHighlight, label = "isMaskShowing")
    val hintOffsetY by transition.animateDp { if (it) 0.dp else 500.dp }
    val hintAlpha by transition.animateFloat { if (it) 1f else 0f }
    if (show) {
        // Precondition: LocalContext must be an Activity, or this cast throws.
        val window = (LocalContext.current as Activity).window
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        // Runs once per entry into this branch. Status bar icons are drawn light over the dark
        // mask, and the light appearance is set back when the branch leaves composition.
        DisposableEffect(Unit) {
            controller.isAppearanceLightStatusBars = false
            onDispose { controller.isAppearanceLightStatusBars = true }
        }
        // invoke is composable and remembers state, so it is applied through composed to get
        // per-element state and a coroutine scope.
        val maskClick = FriendsMaskClickModifier(MutableInteractionSource(), onMaskClicked)
        // The mask block draws a black rounded rect with DstOut, which clears the overlay where it
        // draws. The rect is grown by 6 scaled units per side. If that comes to 12 px, an 80x40 px
        // cutout at (100, 200) becomes a 104x64 px hole at (88, 188).
        ConstraintLayout(
            modifier = Modifier
                .composed { maskClick(this) }
                .fillMaxSize()
                .mask(cutoutRect) {
                    // Punch the highlighted area, slightly enlarged, out of the mask.
                    drawRoundRect(
                        color = Color.Black,
                        topLeft = Offset(
                            cutoutRect.left - contextScaledDp(6, context).toPx(),
                            cutoutRect.top - contextScaledDp(6, context).toPx()
                        ),
                        size = Size(
                            cutoutRect.width + contextScaledDp(12, context).toPx(),
                            cutoutRect.height + contextScaledDp(12, context).toPx()
                        ),
                        cornerRadius = CornerRadius(contextScaledDp(18, context).toPx()),
                        blendMode = BlendMode.DstOut
                    )
                }
        ) {
            val highlight = createRef()
            val hint = createRef()
            val density = LocalDensity.current
            // At density 2, a left edge of 300 px becomes 150 dp.
            val highlightRect = remember(cutoutRect) {
                mutableStateOf(
                    with(density) {
                        DpRect(
                            cutoutRect.left.toDp(),
                            cutoutRect.top.toDp(),
                            cutoutRect.right.toDp(),
                            cutoutRect.bottom.toDp()
                        )
                    }
                )
            }
            val highlightClick = FriendsMaskClickModifier(MutableInteractionSource(), onHighLightCLicked)
            // The invisible Box covers only the unenlarged cutout and consumes taps inside it.
            // Taps on the enlarged ring around it still reach onMaskClicked.
            Box(
                modifier = Modifier
                    .constrainAs(highlight, FriendsMaskStartConstraint(highlightRect))
                    .composed { highlightClick(this) }
            )
            // Order matters: the first padding is a margin outside the rounded background, and the
            // second insets the content inside it.
            Row(
                modifier = Modifier
                    .alpha(hintAlpha)
                    .offset(y = hintOffsetY)
                    .padding(horizontal = scaledDp(36))
                    .background(
                        MaterialTheme.colors.background,
                        RoundedCornerShape(scaledDp(16))
                    )
                    .padding(
                        horizontal = scaledDp(20),
                        vertical = scaledDp(16)
                    )
                    .constrainAs(hint, FriendsMaskEndConstraint(highlight, context)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Bouncing arrow pointing at the highlighted area.
                val infiniteTransition = rememberInfiniteTransition(label = "offset_tx")
                // Moves 0 to 10 dp in 750 ms and then reverses, so one bounce takes 1.5 s.
                val arrowOffset by infiniteTransition.animateValue(
                    initialValue = 0.dp,
                    targetValue = 10.dp,
                    typeConverter = Dp.VectorConverter,
                    animationSpec = infiniteRepeatable(
                        tween(durationMillis = 750, easing = FastOutLinearInEasing),
                        RepeatMode.Reverse
                    ),
                    label = "offset_anim"
                )
                Image(
                    painter = painterResource(R.drawable.ic_mask_arrow),
                    contentDescription = "arrow Icon",
                    modifier = Modifier
                        .offset(y = arrowOffset)
                        .size(scaledDp(30))
                )
                Spacer(modifier = Modifier.width(scaledDp(16)))
                Text(
                    text = stringResource(R.string.add_friends_mask_tip),
                    color = MaterialTheme.colors.secondary,
                    fontSize = scaledSp(16),
                    fontWeight = FontWeight.Medium
                )
            }
        }
    } else {
        // Swallow touches until the mask is shown.
        val blockClick = FriendsMaskClickModifier(MutableInteractionSource()) {}
        // This state returns briefly whenever cutoutRect changes, because show is reset.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .composed { blockClick(this) }
        )
    }
}
