/*
 * Shows a sheet-style card presenting an invitation code with a close icon and two buttons, each
 * handing its tap to one of the caller's callbacks. The autoEnter flag decides whether back
 * presses are intercepted and whether a show event is logged; the card keeps no state, so the
 * caller decides what each outcome does.
 */
package app.permission

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import analytics.Analytics
import app.ui.dimension.scaledDp
import app.ui.dimension.scaledSp
import ui.theme.ColorPalette
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage

@Composable
fun ClipboardPrompt(
    autoEnter: Boolean = false,
    invitationCode: String,
    onCloseClicked: () -> Unit,
    onOkClicked: () -> Unit,
    onNotYetClicked: () -> Unit
) {

    // Enabled only when autoEnter is true; then back presses go to onCloseClicked, otherwise they
    // pass on to any handler further up.
    BackHandler(autoEnter) {
        onCloseClicked()
    }

    // Keyed on autoEnter, so the event is logged when the card enters composition with autoEnter
    // true or when it flips to true, not on every recomposition.
    LaunchedEffect(autoEnter) {
        if (autoEnter) {
            Analytics.logEvent("distance_autoenter_show", null)
        }
    }

    // Only the top corners are rounded and the bottom padding is zero, so the card's lower edge
    // stays square with no inset.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Color.White,
                RoundedCornerShape(topStart = scaledDp(16), topEnd = scaledDp(16))
            )
            .padding(start = scaledDp(20), end = scaledDp(20), top = scaledDp(16), bottom = 0.dp),
    ) {
        // Fixed at 24.dp, unlike the scaledDp sizes elsewhere, so the close icon does not follow
        // that scaling.
        AsyncImage(
            model = R.drawable.ic_close_btn,
            contentDescription = "ic_close_btn",
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.End)
                .throttleFirstClick {
                    onCloseClicked()
                },
        )

        // The code is passed as the format argument of the string resource.
        Text(
            text = stringResource(R.string.clipboard_invitation, invitationCode),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = scaledDp(16)),
            color = Color.Black,
            fontSize = scaledSp(16),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = scaledDp(24)),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                contentDescription = "InvitationCodeBackground",
                painter = painterResource(R.drawable.bg_invitation_code),
            )
            // Drawn over the background image by the centred Box; uppercase() ignores the device
            // locale, so "ab12" always shows as "AB12".
            Text(
                text = invitationCode.uppercase(),
                color = Color(0xFF563BEE),
                fontWeight = FontWeight.Medium,
                fontSize = scaledSp(32),
                textAlign = TextAlign.Center,
            )
        }

        // Padding comes before height, clip and click, so only the black 56-high area takes taps;
        // with the 12 and 8 margins the Box is 76 high in total.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = scaledDp(12), bottom = scaledDp(8))
                .height(scaledDp(56))
                .clip(RoundedCornerShape(scaledDp(16)))
                .background(Color.Black, RoundedCornerShape(scaledDp(16)))
                .throttleFirstClick {
                    onOkClicked()
                },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.add_friend),
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
        }

        // Here height comes before padding, so the Box is 56 high overall and its white background
        // and tap area fill the 48 left after the bottom padding of 8.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(scaledDp(56))
                .padding(bottom = scaledDp(8))
                .background(Color.White, RoundedCornerShape(scaledDp(16)))
                .clip(RoundedCornerShape(scaledDp(16)))
                .throttleFirstClick {
                    onNotYetClicked()
                },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.clipboard_add),
                color = ColorPalette.onBackground,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
