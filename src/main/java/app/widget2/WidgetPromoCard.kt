/*
 * Draws a full-width black call-to-action button that animates between a large and a compact form,
 * with an optional badge pinned near its top-right corner. A click is not handled here directly.
 * It is wrapped in a SetWidgetAction together with the callback and the current size flag, and
 * passed to the one-click wrapper taken from the composition. The button reports its root bounds
 * each time it is placed. While locked, it is disabled and shows a loading animation in place of
 * its text.
 */
package app.widget2

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.locals.LocalPromo
import app.oneclick.OneClickWrapper
import app.ui.dimension.contextScaledDp
import app.ui.dimension.scaledDp
import app.ui.dimension.scaledSp
import app.ui.image.ResourceImage
import fendedor.ios.widget.topwidgets.R
import ui.theme.ColorPalette

@Composable
fun showWidgetPromo(
    isVip: Boolean,
    isLarge: Boolean,
    isLocked: Boolean,
    titleText: String,
    desString: String,
    showProgress: Boolean,
    onLayoutChanged: ((Rect) -> Unit)? = null,
    onSetWidgetClicked: () -> Unit,
    isEnabled: Boolean
) {
    // The click wrapper comes from the nearest LocalPromo value in the composition, so whoever
    // provides that value decides how clicks are processed.
    val completePromo: OneClickWrapper = LocalPromo.current

    ConstraintLayout {
        val button = createRef()
        val vipIcon = createRef()

        // Each target flips with isLarge and animates toward it. Large gives a 64-tall button, a
        // 16 title and a visible 18-tall description. Compact gives 56, a larger 18 title and a
        // transparent, zero-height description. All four values are scaled with scaledDp or
        // scaledSp before use.
        val buttonHeight = animateIntAsState(if (isLarge) 64 else 56, label = "")
        val titleFontSize = animateIntAsState(if (isLarge) 16 else 18, label = "")
        val descriptionAlpha = animateFloatAsState(if (isLarge) 1.0f else 0.0f, label = "")
        val descriptionHeight = animateIntAsState(if (isLarge) 18 else 0, label = "")

        // onSetWidgetClicked is never called directly here. It is wrapped with the current isLarge
        // and handed to click with false as its second argument.
        Button(
            onClick = {
                completePromo.click(SetWidgetAction(onSetWidgetClicked, isLarge), false)
            },
            modifier = Modifier
                .background(Color.White)
                .fillMaxWidth()
                .padding(horizontal = scaledDp(20))
                .padding(top = scaledDp(12), bottom = scaledDp(24))
                .height(scaledDp(buttonHeight.value))
                .constrainAs(button) {
                    // Linking all four sides to the parent centers the button, and the VIP badge
                    // is placed relative to it.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
                .onGloballyPositioned {
                    // This runs on every placement, including each frame of the height animation,
                    // so the callback can fire many times with changing bounds.
                    onLayoutChanged?.invoke(it.boundsInRoot())
                },
            enabled = isEnabled && !isLocked,
            shape = RoundedCornerShape(scaledDp(16)),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Black,
                contentColor = Color.White,
                disabledBackgroundColor = ColorPalette.buttonDisabled,
                disabledContentColor = Color.White
            )
        ) {
            // Locked takes priority. The enabled flag above already disables the button, and the
            // loading dots replace the title, progress icon and description.
            if (isLocked) {
                LottieLoading(rawRes = R.raw.loading_dots)
            } else {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The progress icon appears before the title, on the same centered row,
                        // only when showProgress is true.
                        if (showProgress) {
                            ProgressIcon(Modifier)
                        }
                        Text(
                            text = titleText,
                            fontSize = scaledSp(titleFontSize.value),
                            fontWeight = FontWeight.SemiBold,
                            letterSpacing = 0.sp
                        )
                    }
                    // The description is never removed in compact form. Its alpha and height both
                    // animate to zero, so it fades out and collapses smoothly.
                    Text(
                        text = desString,
                        modifier = Modifier
                            .alpha(descriptionAlpha.value)
                            .height(scaledDp(descriptionHeight.value)),
                        color = Color(0xFF8798A9),
                        fontSize = scaledSp(12),
                        fontWeight = FontWeight.Normal,
                        letterSpacing = 0.sp
                    )
                }
            }
        }
        // The badge is composed only when isVip is true. It is a sibling of the button inside the
        // ConstraintLayout, so it can overlap the button's corner.
        if (isVip) {
            // The context is read here because contextScaledDp takes it explicitly. It is used
            // only for the badge's end margin.
            val context = LocalContext.current
            // Значок VIP у правого верхнего угла кнопки
            ResourceImage(
                R.drawable.ic_vip_badge,
                "vip-only-icon-for-weather",
                Modifier
                    .size(scaledDp(42), scaledDp(24))
                    .constrainAs(vipIcon) {
                        // The constrained bounds include the padding modifiers. The badge's top
                        // therefore aligns with the top of the 12-scaled padding, above the
                        // visible black area. Its end sits 35 scaled units in from the outer end,
                        // which is about 15 inside the visible button once the 20 of horizontal
                        // padding is subtracted.
                        top.linkTo(button.top)
                        end.linkTo(button.end, contextScaledDp(35, context))
                    }
            )
        }
    }
}
