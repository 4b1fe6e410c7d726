/*
 * Shows snackbar messages in Compose. WidgetSnackbarHost reads the host state's current message,
 * schedules its dismissal from the message's duration, and passes it to AnimatedSnackbarHost. That
 * host keeps one item per message, so an outgoing message can fade and shrink out while the new
 * one fades and grows in. When an item finishes fading out, it is removed and the host recomposes
 * through a stored recompose scope. WidgetsSnackBar draws a single message in either a card layout
 * or a colored status pill, chosen by the ordinal of the message type.
 */
package app.widget2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.currentRecomposeScope
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.fastForEach
import androidx.constraintlayout.compose.ConstraintLayout
import kotlinx.coroutines.delay
import app.ui.dimension.scaledDp
import app.ui.dimension.scaledSp
import app.ui.modifier.snackbarFrame
import ui.theme.ColorPalette
import fendedor.ios.widget.topwidgets.R

/**
 * Readers with no provider above them get null from NullSupplier. Because the policy compares with
 * ==, providing a value equal to the current one does not recompose the readers.
 */
val LocalSnackbarData = compositionLocalOf(structuralEqualityPolicy(), NullSupplier)

/**
 * Drives the automatic timeout and the animation for whatever message the host state currently
 * holds. Rendering each message is delegated to content.
 */
@Composable
fun WidgetSnackbarHost(
    hostState: WidgetSnackbarHostState,
    modifier: Modifier = Modifier,
    content: @Composable (SnackbarData) -> Unit = NotificationLambdas.notificationLambda,
) {
    val currentSnackbarData = hostState.currentState
    // Keyed on the current message, so a new message cancels the previous wait before it can
    // dismiss anything. For example, if a Long message is replaced after 1 s, its 4000 ms delay
    // never completes.
    LaunchedEffect(currentSnackbarData) {
        if (currentSnackbarData != null) {
            val duration = when (currentSnackbarData.duration) {
                MessageDuration.Short -> 2000L
                MessageDuration.Long -> 4000L
                // Long.MAX_VALUE makes the delay practically endless, so an Indefinite message is
                // only dismissed by some other call.
                MessageDuration.Indefinite -> Long.MAX_VALUE
            }
            delay(duration)
            // This runs only after the full delay, and only while the same message is still the
            // key.
            currentSnackbarData.dismiss()
        }
    }
    AnimatedSnackbarHost(hostState.currentState, modifier, content)
}

/**
 * Cross-fades between messages. Each message ever shown stays in state.items until its fade-out
 * ends, so at a switch two items can be on screen together.
 */
@Composable
fun AnimatedSnackbarHost(
    data: SnackbarData?,
    modifier: Modifier = Modifier,
    content: @Composable (SnackbarData) -> Unit,
) {
    // The holder survives recomposition and keeps three things: the message last seen, the
    // animated items, and the recompose scope used to drop finished items.
    val state = remember { SnackbarHolder<SnackbarData?>() }
    // The list is rebuilt only when the message changes by ==. A recomposition with the same
    // message reuses the existing items untouched.
    if (data != state.current) {
        state.current = data
        // Old keys are kept so that outgoing messages keep animating out. The contains check
        // prevents duplicates: if A comes back while it is still fading, its existing item is
        // simply marked visible again.
        val keys = state.items.map { it.key }.toMutableList()
        if (!keys.contains(data)) {
            keys.add(data)
        }
        state.items.clear()
        // A null message is added as a key but filtered out here. Passing null therefore creates
        // no new item, and every remaining item fades out.
        keys.filterNotNull().mapTo(state.items) { key ->
            FadeInFadeOutAnimationItem(key) { children ->
                val isVisible = key == data
                // Example of switching from A to B: A fades out over 75 ms right away, while B
                // waits 75 ms and then fades in over 150 ms, so B is fully shown at 225 ms. A
                // first message with no other key has no wait.
                val duration = if (isVisible) 150 else 75
                // the incoming snackbar waits for the outgoing one to fade out
                val animationDelay = if (isVisible && keys.filterNotNull().size != 1) 75 else 0
                val opacityAnimation = tween<Float>(
                    durationMillis = duration,
                    delayMillis = animationDelay,
                    easing = LinearEasing,
                )
                // Called after the opacity animation ends. Items that are no longer current are
                // removed, and the stored scope is invalidated so the Box below recomposes without
                // them. The item that is current stays.
                val onAnimationFinish = {
                    if (key != state.current) {
                        state.items.removeAll { it.key == key }
                        state.scope?.invalidate()
                    }
                }
                // key(item.key) below keeps this remembered state tied to its message across list
                // rebuilds. When A turns from visible to outgoing, its Animatable still holds 1f,
                // and the restarted effect animates it down to 0f.
                val opacity = remember { Animatable(if (!isVisible) 1f else 0f) }
                LaunchedEffect(isVisible) {
                    opacity.animateTo(if (isVisible) 1f else 0f, animationSpec = opacityAnimation)
                    onAnimationFinish()
                }
                val scaleAnimation = tween<Float>(
                    durationMillis = duration,
                    delayMillis = animationDelay,
                    easing = FastOutSlowInEasing,
                )
                // Incoming items grow from 0.8 to full size, and outgoing ones shrink back to 0.8.
                val scale = remember { Animatable(if (isVisible) 0.8f else 1f) }
                LaunchedEffect(isVisible) {
                    scale.animateTo(if (isVisible) 1f else 0.8f, animationSpec = scaleAnimation)
                }
                Box(
                    modifier = Modifier
                        .graphicsLayer(
                            scaleX = scale.value,
                            scaleY = scale.value,
                            alpha = opacity.value,
                        )
                        .semantics {
                            // A polite live region lets accessibility services announce the
                            // message without interrupting current speech.
                            liveRegion = LiveRegionMode.Polite
                            // The accessibility dismiss action dismisses this item's own message
                            // and returns true to report it handled.
                            dismiss {
                                key.dismiss()
                                true
                            }
                        }
                ) {
                    children()
                }
            }
        }
    }
    Box(modifier) {
        // This scope is stored during composition so that onAnimationFinish can later trigger a
        // recomposition of this Box.
        state.scope = currentRecomposeScope
        state.items.fastForEach { item ->
            key(item.key) {
                item.transition {
                    // The key is never null here, because only keys that passed filterNotNull were
                    // turned into items.
                    content(item.key!!)
                }
            }
        }
    }
}

/**
 * Draws one message. Type ordinal 0 gives a constrained card with an icon, title and message; type
 * ordinal 1 gives a centered pill colored by status.
 */
@Composable
fun WidgetsSnackBar(snackbarData: SnackbarData) {
    Box {
        // Any other type ordinal matches no branch and leaves the outer Box empty.
        when (snackbarData.type.ordinal) {
            0 -> {
                // The colors are chosen once, when this branch first composes, because remember
                // has no key. A null action uses the light scheme, like ordinal 0; any ordinal
                // other than 0 or 1 throws.
                val colors = remember {
                    mutableStateOf(
                        when (snackbarData.action?.ordinal ?: 0) {
                            0 -> SnackbarDecorationInfo(
                                backgroundColor = Color.White,
                                titleColor = Color.Black,
                                desColor = Color.Black,
                            )
                            1 -> SnackbarDecorationInfo(
                                backgroundColor = ColorPalette.snackbarDarkBackground,
                                titleColor = Color.White,
                                desColor = Color.White,
                            )
                            else -> throw NoWhenBranchMatchedException()
                        }
                    )
                }
                // The int overload is a percentage: corners use 24 percent of the shorter side.
                val shape = RoundedCornerShape(24)
                // The order matters. The outer padding sets the margins, the shadow, background
                // and clip share one shape, and the final 20 scaledDp padding insets the content
                // inside the clipped card.
                ConstraintLayout(
                    modifier = Modifier
                        .padding(horizontal = 10.scaledDp())
                        .padding(top = 1.scaledDp())
                        .fillMaxWidth()
                        .snackbarFrame()
                        .shadow(4.dp, shape)
                        .background(colors.value.backgroundColor, shape)
                        .clip(shape)
                        .padding(20.scaledDp())
                ) {
                    // The icon is pinned at top-start, the title sits to its right, and the
                    // message sits under the title and shares the title's start. So both texts
                    // line up in the column after the icon.
                    val icon = createRef()
                    val title = createRef()
                    val message = createRef()
                    val context = LocalContext.current
                    Box(
                        modifier = Modifier
                            .size(24.scaledDp())
                            .constrainAs(icon, StartConstraint),
                        contentAlignment = Alignment.TopCenter,
                    ) {
                        // The small white circle is drawn first, so the tinted success icon is
                        // layered on top of it, centered.
                        Box(contentAlignment = Alignment.Center) {
                            Box(
                                modifier = Modifier
                                    .size(10.scaledDp())
                                    .clip(CircleShape)
                                    .background(Color.White)
                            )
                            Icon(
                                painter = painterResource(R.drawable.ic_snackbar_success),
                                contentDescription = "Success",
                                tint = MaterialTheme.colors.background,
                            )
                        }
                    }
                    // A null title still produces a Text, with no characters, above the message.
                    Text(
                        text = snackbarData.title ?: "",
                        modifier = Modifier.constrainAs(title, SnackbarTextConstraint(icon, context)),
                        color = colors.value.titleColor,
                        fontSize = 16.scaledSp(),
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = 0.sp,
                        lineHeight = 20.scaledSp(),
                    )
                    Text(
                        text = snackbarData.message,
                        modifier = Modifier.constrainAs(message, SnackbarActionConstraint(title, context)),
                        color = colors.value.desColor,
                        fontSize = 14.scaledSp(),
                        fontWeight = FontWeight.Normal,
                        letterSpacing = 0.sp,
                        lineHeight = 20.scaledSp(),
                    )
                }
            }
            1 -> {
                // background color follows the snackbar status
                val statusColor = when (snackbarData.status.ordinal) {
                    0 -> ColorPalette.snackbarSuccess
                    1 -> ColorPalette.snackbarError
                    2 -> ColorPalette.snackbarLoading
                    else -> throw NoWhenBranchMatchedException()
                }
                // The 40 scaledDp top padding pushes the pill down from the top edge of the host.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 20.scaledDp())
                        .padding(top = 40.scaledDp())
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(statusColor, RoundedCornerShape(32.scaledDp()))
                            .padding(horizontal = 16.scaledDp(), vertical = 15.scaledDp()),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // This uses the same ordinals as statusColor, so the icon always matches
                        // the background color chosen above.
                        when (snackbarData.status.ordinal) {
                            0 -> {
                                Image(
                                    painter = painterResource(R.drawable.ic_snackbar_success),
                                    contentDescription = "OK Icon",
                                )
                                Spacer(modifier = Modifier.size(6.scaledDp()))
                            }
                            1 -> {
                                Image(
                                    painter = painterResource(R.drawable.ic_snackbar_ok),
                                    contentDescription = "Error Icon",
                                )
                                Spacer(modifier = Modifier.size(6.scaledDp()))
                            }
                            2 -> {
                                val rotation = remember { mutableFloatStateOf(0f) }
                                // The effect is started once for this branch. The result is a turn
                                // of 5 degrees counterclockwise every 600 ms.
                                LaunchedEffect(Unit) {
                                    while (true) {
                                        rotation.floatValue -= 5
                                        delay(600L)
                                    }
                                }
                                Image(
                                    painter = painterResource(R.drawable.ic_snackbar_loading),
                                    contentDescription = "Loading",
                                    modifier = Modifier
                                        .rotate(rotation.floatValue)
                                        .size(24.scaledDp()),
                                )
                                Spacer(modifier = Modifier.size(10.scaledDp()))
                            }
                        }
                        // The message gets a font size range of 10 to 14 scaledSp and at most two
                        // lines.
                        AutoSizeText(
                            text = snackbarData.message,
                            fontSizeRange = FontSizeRange(10.scaledSp(), 14.scaledSp()),
                            color = Color.White,
                            fontWeight = FontWeight.Normal,
                            letterSpacing = 0.sp,
                            lineHeight = 20.scaledSp(),
                            maxLines = 2,
                        )
                    }
                }
            }
        }
    }
}
