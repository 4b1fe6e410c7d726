/*
 * Draws a tappable feedback card: a horizontally centred, rounded panel holding an icon, a heading
 * and a centred subtitle. The heading is sized between 14 and 16 sp to fit within two lines.
 * Widths come from weights, so the 20/335/20 split scales with the row. Press-scale animations are
 * applied only when the card is enabled, and a per-card flag drops repeated taps for 300 ms after
 * each accepted click.
 */
package app.widget2

import fendedor.ios.widget.topwidgets.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import ui.animation.itemClickAnimation
import ui.animation.listItemScaleAnimation
import app.ui.dimension.scaledDp
import app.ui.modifier.roundedBackground
import ui.theme.ColorPalette
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun FeedbackCard(
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    animate: Boolean = false,
    backgroundStyle: Color = ColorPalette.cardBackground,
    cellStyle: Color = Color.Gray,
    iconUnitStyle: Color = Color.Gray,
    onClick: () -> Unit
) {
    // Outer weights 20 + 335 + 20 give the card 335/375 of the row with equal side margins. For
    // example, a 375 dp row yields 20 dp gutters.
    Row(modifier = modifier) {
        Spacer(modifier = Modifier.weight(20f))

        Row(
            modifier = Modifier
                .composed {
                    // isEnabled only decides whether these animations are chained; the clickable
                    // below is added in both cases.
                    if (isEnabled) this.listItemScaleAnimation(animate).itemClickAnimation(true) else this
                }
                .weight(335f)
                .roundedBackground(backgroundStyle, 16)
                .composed {
                    // composed gives each card its own remembered scope and flag, so the debounce
                    // state survives recomposition and is not shared between cards.
                    val scope = rememberCoroutineScope()

                    val (enabled, setEnabled) = remember { mutableStateOf(true) }

                    // Ignores further clicks until the delay has passed
                    clickable(onClick = {
                        if (enabled) {
                            // Clearing the flag before calling onClick means a tap arriving inside
                            // the 300 ms window is ignored. The launched coroutine restores the
                            // flag, and it is cancelled if the card leaves composition.
                            setEnabled(false)
                            onClick()
                            scope.launch {
                                delay(300L)
                                setEnabled(true)
                            }
                        }
                    })
                }
                .padding(vertical = scaledDp(6))
        ) {
            // Inner weights 20 + 295 + 20 sum to the same 335 as the card's outer weight, leaving
            // the text column 295/335 of the card width.
            Spacer(modifier = Modifier.weight(20f))

            Column(
                modifier = Modifier.weight(295f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(R.drawable.ic_chat_feedback),
                        contentDescription = "img_widget_feedback",
                        contentScale = ContentScale.None
                    )

                    AutoSizeText(
                        text = stringResource(R.string.feedback_desc_par1),
                        fontSizeRange = FontSizeRange(14.sp, 16.sp),
                        color = cellStyle,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 2
                    )
                }

                Text(
                    text = stringResource(R.string.feedback_desc_par2),
                    modifier = Modifier.fillMaxWidth(),
                    color = iconUnitStyle,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
            }

            Spacer(modifier = Modifier.weight(20f))
        }

        Spacer(modifier = Modifier.weight(20f))
    }
}
