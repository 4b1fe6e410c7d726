/*
 * Draws the permission prompt card: a title, a description, and a 56-high row with two equal
 * buttons. The card is white with only its top corners rounded and has extra top padding. Each
 * button hands its click to the matching callback parameter. Button content comes from shared
 * ButtonComposables lambdas, so changing their text or style is done there.
 */
package app.permission

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.ui.dimension.dpToPx
import app.ui.dimension.spToPx
import app.widget2.ActionButton
import fendedor.ios.widget.topwidgets.R
import ui.theme.ColorPalette

@Composable
fun CitiesContent(
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit
) {
    // The top corners are rounded (16) and the bottom ones are square; the white background is
    // drawn with that shape before padding is applied, so the padding sits inside the coloured
    // area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = Color.White,
                shape = RoundedCornerShape(topStart = 16.dpToPx(), topEnd = 16.dpToPx())
            )
            .padding(
                start = 20.dpToPx(),
                end = 20.dpToPx(),
                top = 32.dpToPx(),
                bottom = 20.dpToPx()
            )
    ) {
        Text(
            text = stringResource(R.string.permission_dialog_title),
            color = Color.Black,
            fontSize = 20.spToPx(),
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 2.dpToPx()),
            textAlign = TextAlign.Start
        )

        // The 36 bottom padding is the only gap between the description and the button row.
        Text(
            text = stringResource(R.string.permission_dialog_description),
            color = Color(0xFF8798A9.toInt()),
            fontSize = 16.spToPx(),
            fontWeight = FontWeight.Normal,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 36.dpToPx()),
            textAlign = TextAlign.Start
        )

        // Both children use weight(1f), so they split whatever width remains after the 8-wide
        // spacer: a row 328 wide gives each button (328 − 8) / 2 = 160.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dpToPx())
        ) {
            // elevation = null removes the default Material button shadow; fillMaxHeight stretches
            // it to the row's fixed 56 height.
            Button(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ColorPalette.buttonBackground,
                    contentColor = Color.Black
                ),
                shape = RoundedCornerShape(16.dpToPx()),
                onClick = { onPrimaryClick() },
                elevation = null,
                content = ButtonComposables.button
            )

            Spacer(
                modifier = Modifier
                    .width(8.dpToPx())
            )

            // Mirrors the first button's weight, height and elevation, so the two stay the same
            // size even though they are drawn by different button composables.
            ActionButton(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                onClick = { onSecondaryClick() },
                elevation = null,
                content = ButtonComposables.blackRippleButton
            )
        }
    }
}
