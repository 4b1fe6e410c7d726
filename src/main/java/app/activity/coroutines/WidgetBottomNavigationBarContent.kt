/*
 * Draws one BottomNavigationItem per BottomTab in a row, with an animated tint and a Lottie icon
 * animation on tab change. Animator and composition pairs are remembered per tab in BottomTab.ALL
 * order, so each item finds its pair by index. Clicking an unselected tab plays that tab's
 * animation in the given scope and calls onSelect. While the animation plays, the item shows the
 * Lottie frame; otherwise it shows a static selected or unselected icon.
 */
package app.activity.coroutines

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.ui.dimension.dpToSp
import app.ui.dimension.scaledDp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WidgetBottomNavigationBarContent(
    private val selectedRoute: String,
    private val onSelect: (String) -> Unit,
    private val scope: CoroutineScope,
) {

    @Composable
    operator fun RowScope.invoke() {

        // The remember calls run in a fixed order on every composition, so BottomTab.ALL must keep
        // the same size and order. Each composition is null until it has loaded.
        val animators = BottomTab.ALL.map { tab ->
            rememberLottieAnimatable() to
                rememberLottieComposition(LottieCompositionSpec.RawRes(tab.animationRes)).value
        }

        for ((index, tab) in BottomTab.ALL.withIndex()) {
            // Selection is a plain string match on the route. If no tab matches, every item draws
            // as unselected.
            val selected = selectedRoute == tab.route
            val targetColor = if (selected) {
                MaterialTheme.colors.primary
            } else {
                LocalContentColor.current
            }
            // The icon and the label share this tint, which animates between primary and the
            // current content color when the selection changes.
            val animatedIconColor by animateColorAsState(targetColor, label = "colorAnimate")

            val label = stringResource(tab.labelRes)

            BottomNavigationItem(
                selected = selected,
                onClick = {
                    if (!selected) {
                        // A coroutine is launched for every tab, but only the one at the clicked
                        // index calls animate, so other animators are left untouched.
                        for ((idx, animator) in animators.withIndex()) {
                            scope.launch {
                                if (idx == index) {
                                    // animate is a suspend call, so it needs the launched
                                    // coroutine. isPlaying stays true while it runs, which
                                    // switches the icon to the Lottie frame.
                                    animator.first.animate(animator.second, speed = 1f) // 播放图标动画
                                }
                            }
                        }
                        // Runs right after the launches, without waiting for the animation to
                        // finish.
                        onSelect(tab.route)
                    }
                },
                icon = {
                    val (animator, composition) = animators[index]
                    if (animator.isPlaying) {
                        // Draws the animator's current progress at the same 24 scaled dp size as
                        // the static icon.
                        LottieAnimation(
                            composition = composition,
                            progress = { animator.value },
                            modifier = Modifier.size(24.scaledDp()),
                        )
                    } else {
                        Icon(
                            painter = painterResource(
                                if (selected) {
                                    tab.selectedIconRes
                                } else {
                                    tab.unselectedIconRes
                                },
                            ),
                            contentDescription = label,
                            modifier = Modifier.size(24.scaledDp()),
                            tint = animatedIconColor,
                        )
                    }
                },
                label = {
                    Text(
                        text = label,
                        color = animatedIconColor,
                        fontSize = 10.dpToSp(),
                        fontWeight = FontWeight.Normal,
                    )
                })
        }
    }
}
