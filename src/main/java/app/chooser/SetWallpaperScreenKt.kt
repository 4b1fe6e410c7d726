/*
 * Lays out the set-wallpaper step as one padded column: a header row with an image and a title
 * chip, a bold description, then preview, next and set actions stacked at full width. Each of the
 * four callbacks is wired to exactly one clickable element, and the screen keeps no state of its
 * own.
 */
package app.chooser

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.dimens.scaledDp
import app.ui.dimens.scaledSp
import app.ui.image.ResourceImage
import app.ui.theme.ButtonBackground
import app.ui.theme.ChipBackground
import app.ui.theme.ChipText
import fendedor.ios.widget.topwidgets.R

@Composable
fun SetWallpaperScreen(
    onExploreClick: () -> Unit,
    onPreviewClick: () -> Unit,
    onNextClick: () -> Unit,
    onSetClick: () -> Unit,
) {
    // Every gap and size below uses scaledDp except the 72 dp image, so the layout follows the
    // app's scale.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.scaledDp),
    ) {
        // SpaceEvenly puts equal gaps before, between and after the image and the chip.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            val iconResource = R.drawable.ic_theme_set_wallpaper

            // The image size is a fixed 72 dp while the padding inside it is scaled, so the
            // picture area shrinks as the scale grows.
            ResourceImage(
                iconResource,
                "ic_theme_set_wallpaper",
                Modifier
                    .size(72.dp)
                    .padding(4.scaledDp),
            )

            // clickable comes before background and padding, so the whole 28-high chip, horizontal
            // padding included, reacts to taps.
            Box(
                modifier = Modifier
                    .height(28.scaledDp)
                    .composed { clickable { onExploreClick() } }
                    .background(ChipBackground, RoundedCornerShape(8.scaledDp))
                    .padding(horizontal = 8.scaledDp),
                contentAlignment = Alignment.Center,
            ) {
                // The chip's label is the set-wallpaper title, drawn small and bold in ChipText on
                // ChipBackground.
                Text(
                    text = stringResource(R.string.set_wallpaper_title),
                    color = ChipText,
                    fontSize = 12.scaledSp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }

        Spacer(modifier = Modifier.height(20.scaledDp))

        Text(
            text = stringResource(R.string.set_wallpaper_desc),
            color = Color.Black,
            fontSize = 20.scaledSp,
            fontWeight = FontWeight.Bold,
        )

        Spacer(modifier = Modifier.height(32.scaledDp))

        // Preview and next use the same 56-high rounded box; only the label and the callback
        // differ.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.scaledDp)
                .background(ButtonBackground, RoundedCornerShape(16.scaledDp))
                .composed { clickable { onPreviewClick() } },
            contentAlignment = Alignment.Center,
        ) {
            val buttonText = R.string.preview
            Text(
                text = stringResource(buttonText),
                color = Color.Black,
                fontSize = 18.scaledSp,
                fontWeight = FontWeight.Bold,
            )
        }

        Spacer(modifier = Modifier.height(12.scaledDp))

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.scaledDp)
                .background(ButtonBackground, RoundedCornerShape(16.scaledDp))
                .composed { clickable { onNextClick() } },
            contentAlignment = Alignment.Center,
        ) {
            val buttonText = R.string.next
            Text(
                text = stringResource(buttonText),
                color = Color.Black,
                fontSize = 18.scaledSp,
                fontWeight = FontWeight.Bold,
            )
        }

        // size gives the spacer 12 in both directions; inside the column only its height adds
        // space.
        Spacer(modifier = Modifier.size(12.scaledDp))

        // Unlike the boxes above, this is a Material Button; the clip rounds its corners to the
        // same 16 radius.
        Button(
            onClick = { onSetClick() },
            modifier = Modifier
                .fillMaxWidth()
                .height(56.scaledDp)
                .clip(RoundedCornerShape(16.scaledDp))
                .background(Color.Black, RoundedCornerShape(16.scaledDp)),
        ) {
            // No color is set, so the text uses the Button's content color.
            Text(text = stringResource(R.string.set_wallpaper))
        }
    }
}
