/*
 * Draws the sheet body shown when a theme download fails. It is a white panel with rounded top
 * corners, a close button pinned to the top end, and a column holding an image, a bold title, a
 * message with highlighted parts and a full-width button. The close icon and the bottom button
 * both call the same closeClick, so the caller decides what closing means. Sizes go through the
 * imported dimension helper, and text sizes through scaledSp.
 */
package app.permission

import app.ui.dimension.getDimensionInComposition as DimensionPixelOffsetComposition
import app.ui.dimension.scaledSp
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import fendedor.ios.widget.topwidgets.R
import app.widget2.ActionButton
import ui.theme.ColorPalette
import androidx.compose.ui.text.font.FontWeight

@Composable
fun Content(closeClick: () -> Unit) {
    // The background is applied before the padding, so the white rounded shape also covers the
    // 10-unit top padding.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Color.White,
                RoundedCornerShape(
                    topStart = DimensionPixelOffsetComposition(16),
                    topEnd = DimensionPixelOffsetComposition(16)
                )
            )
            .padding(top = DimensionPixelOffsetComposition(10))
    ) {
        // Round close button in the top end corner
        Box(
            modifier = Modifier
                .size(DimensionPixelOffsetComposition(54), DimensionPixelOffsetComposition(44))
                .padding(end = DimensionPixelOffsetComposition(10))
                .clip(RoundedCornerShape(50))
                .clickable(
                    onClick = closeClick
                )
                .align(Alignment.TopEnd)
        ) {
            // The size is set first and the 10 end padding after it, so clip and click cover a 44
            // by 44 area inside the 54 by 44 box. The icon is centred in that area.
            Image(
                painterResource(R.drawable.close_icon),
                contentDescription = "close",
                modifier = Modifier
                    .size(DimensionPixelOffsetComposition(24))
                    .align(Alignment.Center)
            )
        }
        // This column shares the Box with the close button and starts from the top-start corner.
        // No space is reserved for the button, so the two overlap in the top row, and only padding
        // keeps them apart.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = DimensionPixelOffsetComposition(20),
                    top = DimensionPixelOffsetComposition(14),
                    end = DimensionPixelOffsetComposition(20),
                    bottom = DimensionPixelOffsetComposition(24)
                )
        ) {
            Image(
                painterResource(R.drawable.dark_theme_img),
                contentDescription = "Theme Download failed",
                modifier = Modifier
                    .size(DimensionPixelOffsetComposition(72))
            )
            // The title has 24 units of space above, separating it from the 72-unit image, and 2
            // units below before the message.
            Text(
                text = stringResource(R.string.theme_downloaded_failed_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = DimensionPixelOffsetComposition(24),
                        bottom = DimensionPixelOffsetComposition(2)
                    ),
                color = Color.Black,
                fontSize = scaledSp(20),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
            )
            // annotatedStringResource builds styled text from the message resource and applies
            // highlightStyle (primary colour, normal weight) to the parts it marks. The 36 bottom
            // padding sets the message apart from the button.
            Text(
                text = annotatedStringResource(
                    R.string.theme_downloaded_failed_message,
                    highlightStyle = SpanStyle(color = ColorPalette.primary, fontWeight = FontWeight.Normal)
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = DimensionPixelOffsetComposition(36)),
                color = Color(-7890775),
                fontSize = scaledSp(16),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start
            )
            // This button calls the same closeClick as the close icon. Its inner content comes
            // from the shared blackRippleButtonContent.
            ActionButton(
                onClick = closeClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(DimensionPixelOffsetComposition(56)),
                content = BlackRippleButtonComposables.blackRippleButtonContent,
            )
        }
    }
}
