/*
 * Shows a centered loading card: a rotating icon above a bold label, on a rounded black box at
 * alpha 0.7, inside a full-width container that absorbs taps. A remembered integer, progress,
 * serves as both the icon's rotation angle in degrees and the key of a LaunchedEffect that passes
 * the state to addWidgetLoadingCoroutine. Because the effect is keyed on the value, each change to
 * progress cancels the running call and starts a new one with the same state object.
 */
package app.widget2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.ui.dimension.scaledDp
import fendedor.ios.widget.topwidgets.R

@Composable
fun LoadingWidget() {
    val progress = remember { mutableIntStateOf(0) }
    LaunchedEffect(progress.intValue) {
        addWidgetLoadingCoroutine(progress)
    }
    val interactionSource = MutableInteractionSource()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .composed {
                // This clickable has an empty handler and no indication, so taps anywhere across
                // the width are taken, do nothing, and show no ripple.
                clickable(interactionSource = interactionSource, indication = null) {}
            },
        contentAlignment = Alignment.Center,
    ) {
        val context = LocalContext.current
        // All sizes go through scaledDp, so the 120 by 150 card, its corner radius and its padding
        // scale together.
        Box(
            modifier = Modifier
                .size(height = scaledDp(150), width = scaledDp(120))
                .clip(RoundedCornerShape(scaledDp(16)))
                .background(Color.Black.copy(alpha = 0.7f)),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(top = scaledDp(25), bottom = scaledDp(20))
                    .padding(horizontal = scaledDp(4))
            ) {
                // The image turns by progress degrees, so it spins only as fast as progress is
                // updated.
                Image(
                    painter = painterResource(R.drawable.add_widget_loading),
                    contentDescription = "AddWidgetLoading",
                    modifier = Modifier
                        .size(scaledDp(40))
                        .rotate(progress.intValue.toFloat())
                        .align(Alignment.CenterHorizontally),
                    contentScale = ContentScale.Fit
                )
                // Simple line breaking and visible overflow let a long localized label wrap or
                // spill out rather than be cut off. 0x99FFFFFF is white with partial alpha.
                Text(
                    stringResource(R.string.loading_widget), modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = scaledDp(16)), fontSize = 16.sp, fontWeight = FontWeight.Bold,
                    color = Color(0x99FFFFFF),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Visible,
                    style = LocalTextStyle.current.copy(lineBreak = LineBreak.Simple)
                )
            }
        }
    }
}
