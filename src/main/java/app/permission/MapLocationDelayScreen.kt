/*
 * Composable showing a bottom-anchored panel with an illustration, a heading and one rounded
 * button whose tap leads to onBackPressed. The button keeps a remembered enabled flag and
 * coroutine scope and hands them, with a 300 ms delay, to ThrottledClickAction. Padding, corner
 * radius, height, the heading's size and its line height are scaled through scaledDp and scaledSp,
 * while the button label uses a fixed size.
 */
package app.permission

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.ui.dimension.scaledDp
import app.ui.dimension.scaledSp
import app.graphics.ColorConstants
import app.ui.image.AppImage as ResourceImage
import app.text.FontWeights
import fendedor.ios.widget.topwidgets.R

@Composable
fun MapLocationDelayContent(onBackPressed: () -> Unit) {
    // BottomCenter keeps the column at the bottom when the Box is given more height than the
    // content needs.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.BottomCenter
    ) {

        /* =======================
         * 絵 + 文章
         * ======================= */
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            ResourceImage(
                R.drawable.illu_10,
                "MapLocationDelayIllustration",
                Modifier.fillMaxWidth()
            )

            // The light background and side padding cover only the heading and button area, not
            // the illustration.
            Column(
                modifier = Modifier
                    .background(ColorConstants.Light)
                    .padding(horizontal = scaledDp(20))
            ) {
                Text(
                    text = stringResource(R.string.Dung_ma),
                    modifier = Modifier.padding(top = scaledDp(12)),
                    color = ColorConstants.Dark,
                    fontSize = scaledSp(16),
                    fontWeight = FontWeights.Heading,
                    lineHeight = scaledSp(24)
                )

                // Padding is applied before height, so the box takes 36 + 56 + 24 = 116 scaled
                // units in all. Clip, background and the click area cover only the inner 56.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = scaledDp(36), bottom = scaledDp(24))
                        .height(scaledDp(56))
                        .clip(RoundedCornerShape(scaledDp(16)))
                        .background(ColorConstants.Dark, RoundedCornerShape(scaledDp(16)))
                        .composed {
                            // composed gives each use of this modifier its own scope and flag,
                            // which persist across recompositions.
                            val scope = rememberCoroutineScope()
                            val (enabled, onEnabledChanged) = remember { mutableStateOf(true) }
                            // clickable itself stays enabled. The remembered flag and its setter
                            // are passed to the action instead.
                            clickable(
                                enabled = true,
                                onClick = ThrottledClickAction(
                                    300L,
                                    onBackPressed,
                                    onEnabledChanged,
                                    scope,
                                    enabled
                                )
                            )
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // Unlike the heading, this label's 18 sp font size is not passed through
                    // scaledSp.
                    Text(
                        text = stringResource(R.string.Shema),
                        color = ColorConstants.Light,
                        fontSize = 18.sp,
                        fontWeight = FontWeights.Label
                    )
                }
            }
        }

    }
}
