/*
 * Provides the Compose building blocks of the theme setup screen: fixed-label install and apply
 * buttons, the reward-ad unlock button with its badge, the full-width "get all" bar with a pro
 * tag, and an expandable option row. Every size and text size goes through scaledDp or scaledSp,
 * so they scale together. The components hold no state of their own; callers pass each click
 * callback, and for the option row they also pass the expanded flag and the content shown under
 * it.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui.dimension.scaledDp
import app.ui.dimension.scaledSp
import fendedor.ios.widget.topwidgets.R

// The setup screen's buttons and option row, moved out of SyneNoScreenKt.kt (whose screen is
// another version's): install, unlock by reward ad, apply, "get all" with its pro tag.

@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // The black background is given the same 12-unit rounded shape as the clip, so fill and clip
    // share one outline; the minimum width of 98 keeps a short label from shrinking the button.
    OutlinedButton(
        onClick = { onClick() },
        modifier = modifier
            .height(36.scaledDp())
            .widthIn(min = 98.scaledDp())
            .background(Color.Black, RoundedCornerShape(12.scaledDp()))
            .clip(RoundedCornerShape(12.scaledDp())),
        enabled = enabled
    ) {
        // The label is fixed to the install string, so callers can change only the modifier, the
        // enabled flag and the click.
        Text(text = stringResource(R.string.install))
    }
}

@Composable
fun ProTagButton(onClick: () -> Unit) {
    val context = LocalContext.current
    // A full-width bar 92 units tall, filled with the theme's primary color, which the button and
    // the tag are constrained inside.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(92.scaledDp())
            .background(MaterialTheme.colors.primary)
    ) {
        val button = createRef()
        val tag = createRef()
        // With both start and end linked and no width set, the button keeps its wrap-content width
        // and sits centered between the two 20-unit margins, and it is also centered vertically in
        // the 92-unit bar.
        Button(
            onClick = onClick,
            modifier = Modifier
                .height(56.scaledDp())
                .constrainAs(button) {
                    centerVerticallyTo(parent)
                    // These margins use the scaledDp overload that takes the context, fed with the
                    // context read from LocalContext above.
                    start.linkTo(parent.start, 20.scaledDp(context))
                    end.linkTo(parent.end, 20.scaledDp(context))
                },
            elevation = null,
            shape = RoundedCornerShape(16.scaledDp()),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Black,
                contentColor = Color.Gray
            )
        ) {
            Text(text = stringResource(R.string.get_all))
        }
        // The tag is declared after the button, so it is drawn over it: its top meets the button's
        // top edge and its end sits 8 units in from the button's end.
        Image(
            painter = painterResource(R.drawable.ic_pro),
            contentDescription = "pro tag",
            modifier = Modifier
                .size(42.scaledDp(), 24.scaledDp())
                .constrainAs(tag) {
                    top.linkTo(button.top)
                    end.linkTo(button.end, 8.scaledDp(context))
                }
        )
    }
}

@Composable
fun UnlockAdButton(enabled: Boolean = true, onClick: () -> Unit) {
    // The box clips to the button's shape, so the ad badge at TopEnd is cut to the rounded corner.
    Box(modifier = Modifier.clip(RoundedCornerShape(12.scaledDp()))) {
        // This color is used only while disabled. It matches the normal background when enabled
        // and is 70% opaque when disabled.
        val disabledBackgroundColor = if (enabled) {
            MaterialTheme.colors.background
        } else {
            MaterialTheme.colors.background.copy(alpha = 0.7f)
        }
        // Only the disabled colors are set, so when enabled the button uses ButtonDefaults' own
        // background and content colors; the 4-unit horizontal padding leaves the label room
        // inside the 98-unit minimum width.
        Button(
            onClick = { onClick() },
            modifier = Modifier
                .height(36.scaledDp())
                .widthIn(min = 98.scaledDp()),
            enabled = enabled,
            elevation = null,
            shape = RoundedCornerShape(12.scaledDp()),
            colors = ButtonDefaults.buttonColors(
                disabledBackgroundColor = disabledBackgroundColor,
                disabledContentColor = MaterialTheme.colors.secondary
            ),
            contentPadding = PaddingValues(horizontal = 4.scaledDp())
        ) {
            Text(text = stringResource(R.string.unlock))
        }
        // The 22×9 badge aligns to the top-end of the wrapping Box, which is the button's
        // top-right corner, and it is drawn over the button.
        Image(
            painter = painterResource(R.drawable.ic_ad_unlock),
            contentDescription = "unlock ad",
            modifier = Modifier
                .size(22.scaledDp(), 9.scaledDp())
                .align(Alignment.TopEnd)
        )
    }
}

/**
 * One option row of the setup screen: an icon, a title, an optional subtitle and an arrow.
 * showExtra both turns the arrow upward and shows extraContent under the row, so the caller must
 * change showExtra in onClick for the row to expand or collapse.
 */
@Composable
fun ThemeOptionItem(
    modifier: Modifier,
    height: Dp = 56.scaledDp(),
    titleRes: Int,
    subtitle: String? = null,
    iconRes: Int,
    showExtra: Boolean = false,
    onClick: () -> Unit,
    onIconPositioned: ((LayoutCoordinates) -> Unit)? = null,
    extraContent: @Composable (Modifier) -> Unit
) {
    rememberCoroutineScope()
    Column(modifier = modifier) {
        // The whole row is clickable, and the arrow button below calls the same onClick, so a tap
        // on either one has the same effect.
        Row(
            modifier = Modifier
                .padding(horizontal = 20.scaledDp(), vertical = 4.scaledDp())
                .fillMaxWidth()
                .height(height)
                .clip(RoundedCornerShape(16.scaledDp()))
                .background(Color.Gray)
                .clickable { onClick() },
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(16.scaledDp()))
            Image(
                painter = painterResource(iconRes),
                contentDescription = "icon type",
                modifier = Modifier.size(24.scaledDp())
            )
            Spacer(modifier = Modifier.width(12.scaledDp()))
            Text(
                text = stringResource(titleRes),
                modifier = Modifier.weight(1f),
                fontSize = 16.scaledSp(),
                fontWeight = FontWeight.Medium
            )
            Spacer(modifier = Modifier.size(12.scaledDp()))
            // onGloballyPositioned hands the caller the arrow button's coordinates after each
            // layout pass; when no callback is given, nothing happens.
            IconButton(
                onClick = { onClick() },
                modifier = Modifier.onGloballyPositioned { onIconPositioned?.invoke(it) }
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The subtitle text appears before the arrow only when a subtitle is passed.
                    if (subtitle != null) {
                        Text(text = subtitle, fontSize = 14.scaledSp())
                    }
                    Icon(
                        imageVector = if (showExtra) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                        contentDescription = null
                    )
                }
            }
            Spacer(modifier = Modifier.size(12.scaledDp()))
        }
        // The extra content sits under the row, not inside it, and is given a plain Modifier, so
        // any size or padding must come from the caller.
        if (showExtra) {
            Box {
                extraContent(Modifier)
            }
        }
    }
}

/**
 * Has the same size, shape and black background as ActionButton; only the label differs, fixed to
 * the apply string.
 */
@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    OutlinedButton(
        onClick = { onClick() },
        modifier = modifier
            .height(36.scaledDp())
            .widthIn(min = 98.scaledDp())
            .background(Color.Black, RoundedCornerShape(12.scaledDp()))
            .clip(RoundedCornerShape(12.scaledDp())),
        enabled = enabled
    ) {
        Text(text = stringResource(R.string.apply))
    }
}
