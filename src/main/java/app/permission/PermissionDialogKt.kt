/*
 * Renders a permission prompt in Compose: an icon, a close button, a bold title, an optional line
 * under the title, a filled first button and an optional second button, in a panel with only its
 * top corners rounded. ConstraintLayout stacks them. Each element gets a ref from one createRefs
 * call and is placed against the parent or the element above it, so whether the optional texts are
 * present decides which anchors the lower rows use. Each button row wraps its callback in an
 * action object built inside composed, together with a remembered Boolean state and a coroutine
 * scope from that composition.
 */
package app.permission

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.em
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui.dimension.DimensionUtils
import image.AppImage
import text.formatStringWithBold
import ui.theme.ColorPalette

/**
 * allowText and denyText default to null. A null allowText drops the line under the title, and a
 * null denyText drops the second button. The first button is labelled by message, not allowText,
 * and its click goes to onAllowClicked.
 */
@Composable
public fun PermissionDialog(
    onCloseClicked: () -> Unit,
    onAllowClicked: () -> Unit,
    @DrawableRes icon: Int,
    @StringRes title: Int,
    @StringRes allowText: Int? = null,
    @StringRes message: Int,
    @StringRes denyText: Int? = null,
    onDenyClicked: () -> Unit,
) {
    // Read once here because getDimensionForIndex needs a Context inside the constrainAs blocks,
    // which are not composable and so cannot read LocalContext themselves.
    val context = LocalContext.current
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                i0.b0_2.d,
                RoundedCornerShape(
                    topStart = DimensionUtils.getDimensionInComposition(16),
                    topEnd = DimensionUtils.getDimensionInComposition(16)
                )
            )
            .padding(
                start = DimensionUtils.getDimensionInComposition(20),
                top = DimensionUtils.getDimensionInComposition(20),
                end = DimensionUtils.getDimensionInComposition(20),
                bottom = DimensionUtils.getDimensionInComposition(24)
            )
    ) {
        // All six refs are created on every composition, even when messageRef or denyRowRef stays
        // unattached because its optional text is null.
        val (iconRef, closeRef, titleRef, messageRef, allowRowRef, denyRowRef) = createRefs()

        AppImage(
            icon,
            "ic_permission_location",
            Modifier
                .size(DimensionUtils.getDimensionInComposition(72))
                .constrainAs(iconRef) {
                    top.linkTo(parent.top, DimensionUtils.getDimensionForIndex(4, context))
                    start.linkTo(parent.start)
                }
        )

        // The close button calls onCloseClicked directly, with no wrapping action, so each tap
        // reaches the callback.
        IconButton(
            onClick = {
                onCloseClicked.invoke()
            },
            modifier = Modifier.constrainAs(closeRef) {
                top.linkTo(parent.top)
                // The margin is negated, so this offset runs opposite to an ordinary end margin
                // from the parent's padded end.
                end.linkTo(parent.end, -DimensionUtils.getDimensionForIndex(12, context))
            }
        ) {
            Icon(Icons.Filled.Close, contentDescription = null)
        }

        // The same K0.A_2.C_3 weight is passed both as the span style given to
        // formatStringWithBold and as the Text's own fontWeight.
        val boldTitle = formatStringWithBold(
            textResId = title,
            boldStyle = SpanStyle(fontWeight = K0.A_2.C_3)
        )
        Text(
            text = boldTitle,
            modifier = Modifier.constrainAs(titleRef) {
                start.linkTo(parent.start)
                top.linkTo(iconRef.bottom, DimensionUtils.getDimensionForIndex(20, context))
            },
            color = i0.b0_2.b,
            fontSize = DimensionUtils.getPackedDimension(20),
            fontWeight = K0.A_2.C_3,
            letterSpacing = DimensionUtils.getPackedDimension(0),
            lineHeight = 1.2.em
        )

        if (allowText != null) {
            val description = formatStringWithBold(
                textResId = allowText,
                boldStyle = SpanStyle(fontWeight = K0.A_2.A)
            )
            Text(
                text = description,
                modifier = Modifier.constrainAs(messageRef) {
                    start.linkTo(parent.start)
                    top.linkTo(titleRef.bottom, DimensionUtils.getDimensionForIndex(6, context))
                },
                color = ColorPalette.accent,
                fontSize = DimensionUtils.getPackedDimension(16),
                fontWeight = K0.A_2.A,
                letterSpacing = DimensionUtils.getPackedDimension(0),
                lineHeight = 1.2.em
            )
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(DimensionUtils.getDimensionInComposition(56))
                .clip(RoundedCornerShape(DimensionUtils.getDimensionInComposition(16)))
                .background(i0.b0_2.b, RoundedCornerShape(DimensionUtils.getDimensionInComposition(16)))
                // Clicks go through a remembered enabled flag shared with the click action
                .composed {
                    // composed is what allows remember and rememberCoroutineScope inside a
                    // modifier chain. The scope lasts while this modifier stays in composition,
                    // and coroutines launched in it are cancelled when it leaves.
                    val scope = rememberCoroutineScope()
                    // The flag starts true and survives recomposition. It is split into its
                    // current value and its setter, and both go to the action. The action is
                    // rebuilt on each recomposition with the value read at that time.
                    val (debouncedEnabled, setDebouncedEnabled) = remember { mutableStateOf(true) }
                    // enabled is the constant true, so the remembered flag reaches only the action
                    // object, not clickable itself.
                    clickable(
                        enabled = true,
                        onClickLabel = null,
                        role = null,
                        onClick = DelayedLaunchAction(
                            300L,
                            onAllowClicked,
                            setDebouncedEnabled,
                            scope,
                            debouncedEnabled
                        )
                    )
                }
                .constrainAs(allowRowRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // When allowText is null, messageRef has no constraints, so the row anchors to
                    // the title instead. Both branches use index 36.
                    if (allowText != null) {
                        top.linkTo(messageRef.bottom, DimensionUtils.getDimensionForIndex(36, context))
                    } else {
                        top.linkTo(titleRef.bottom, DimensionUtils.getDimensionForIndex(36, context))
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(message),
                color = i0.b0_2.d,
                fontSize = DimensionUtils.getPackedDimension(18),
                fontWeight = K0.A_2.C_3
            )
        }

        // This row is built like the allow row, with its own remembered flag and scope, but it
        // uses ClickLaunchAction instead of DelayedLaunchAction, with the same argument order and
        // 300L value.
        if (denyText != null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(DimensionUtils.getDimensionInComposition(56))
                    .clip(RoundedCornerShape(DimensionUtils.getDimensionInComposition(16)))
                    .background(i0.b0_2.d, RoundedCornerShape(DimensionUtils.getDimensionInComposition(16)))
                    .composed {
                        val scope = rememberCoroutineScope()
                        val (debouncedEnabled, setDebouncedEnabled) = remember { mutableStateOf(true) }
                        clickable(
                            enabled = true,
                            onClickLabel = null,
                            role = null,
                            onClick = ClickLaunchAction(
                                300L,
                                onDenyClicked,
                                setDebouncedEnabled,
                                scope,
                                debouncedEnabled
                            )
                        )
                    }
                    .constrainAs(denyRowRef) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // The allow row is present in every case, so this is always a valid
                        // anchor.
                        top.linkTo(allowRowRef.bottom, DimensionUtils.getDimensionForIndex(8, context))
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(denyText),
                    color = ColorPalette.accent,
                    fontSize = DimensionUtils.getPackedDimension(18),
                    fontWeight = K0.A_2.C_3
                )
            }
        }
    }
}
