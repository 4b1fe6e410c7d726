/*
 * Row content for a top app bar that draws one of two layouts. When showMessage is true it draws a
 * single rounded, primary-colored pill with a text label that calls actions on tap. Otherwise it
 * draws an optional animated navigation button, an optional actions icon, and a button that calls
 * bottomContent, which this layout always includes. hidden suppresses both layouts. All flags are
 * captured at construction, so changing them needs a new instance.
 */
package app.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.dimension.scaledDp
import fendedor.ios.widget.topwidgets.ui.activity.subscribe.SubscribeViewModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import fendedor.ios.widget.topwidgets.R

class TopAppBarContent(
    private val hidden: Boolean,
    private val showMessage: Boolean,
    private val hideNav: Boolean,
    private val showNav: Boolean,
    private val onNavClick: (SubscribeViewModel.Origin) -> Unit,
    private val hideActions: Boolean,
    private val actions: () -> Unit,
    private val bottomContent: () -> Unit,
    private val state: LottieCompositionResult,
    private val darkTheme: Boolean,
) : (RowScope, Composer, Int) -> Unit {

    @Composable
    override operator fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Skips only when masking with 0x51 gives exactly 16: changed = 0x10 gives 16 and skips if
        // the composer allows it, while 0x11 gives 17 and 0x50 gives 80, and both draw.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (!hidden) {
            // Plain Modifier reused as a fresh start for each child, so the Text does not inherit
            // the pill's clip, background or click handling.
            val modifier = Modifier
            if (showMessage) {
                // The pill is sized with scaledDp: at least scaledDp(56) wide and scaledDp(28)
                // tall. clip comes before background so the fill follows the rounded corners.
                Column(
                    modifier = modifier
                        .padding(end = scaledDp(20))
                        .height(scaledDp(28))
                        .widthIn(min = scaledDp(56))
                        .clip(RoundedCornerShape(scaledDp(16)))
                        .background(MaterialTheme.colors.primary)
                        .composed {
                            // remember inside composed keeps one interaction source per element
                            // across recompositions; indication = null means a press shows no
                            // visual feedback.
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = actions,
                            )
                        },
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // wrapContentWidth(unbounded = true) lets the label measure wider than the
                    // pill's maximum width instead of being cut to it.
                    Text(
                        text = stringResource(R.string.add_friend),
                        modifier = modifier.padding(scaledDp(10)).wrapContentWidth(unbounded = true),
                        color = MaterialTheme.colors.onPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 14.sp,
                    )
                }
            } else {
                // The navigation button needs both conditions: hideNav false and showNav true.
                if (!hideNav && showNav) {
                    // Keyed on onNavClick, so the same NavClickAction is kept until a different
                    // callback arrives.
                    val onClick = remember(onNavClick) { NavClickAction(onNavClick) }
                    Box(modifier = modifier.clip(CircleShape).size(48.dp).clickable(onClick = onClick)) {
                        // state.value is null until the composition has loaded, and that null is
                        // passed straight through; sizes here are fixed dp, unlike the scaled
                        // pill.
                        LottieAnimation(
                            composition = state.value,
                            modifier = modifier.size(24.dp).align(Alignment.Center),
                        )
                    }
                }
                // hideActions removes only this icon; the bottomContent button below is still
                // drawn.
                if (!hideActions) {
                    IconButton(onClick = actions) {
                        ActionsIcon()
                    }
                }
                // darkTheme reaches only this icon.
                IconButton(onClick = bottomContent) {
                    BottomContentIcon(darkTheme)
                }
            }
        }
    }
}
