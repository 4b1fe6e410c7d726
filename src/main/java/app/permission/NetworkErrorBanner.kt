/*
 * Draws a panel telling the user the network connection failed, with an error image, a close icon,
 * a heading, an explanatory line and a refresh button. The close icon and the refresh button both
 * call the same onAction, so the caller cannot tell which one was tapped.
 */
package app.permission

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.ui.dimension.sdp
import app.ui.dimension.ssp
import fendedor.ios.widget.topwidgets.R

object NetworkErrorBanner {
@Composable
fun Content(onAction: () -> Unit) {
    // Only the top corners are rounded, and the white is 60% opaque, so whatever lies behind the
    // panel shows through.
    Box(
        Modifier.fillMaxWidth()
            .background(
                Color.White.copy(alpha = 0.6f),
                RoundedCornerShape(topStart = 16.sdp, topEnd = 16.sdp)
            )
            .padding(20.sdp)
    ) {
        Column(Modifier) {

            // SpaceEvenly spreads three children across the width, and the empty Box fills the
            // middle slot, so the image and the close icon sit at even gaps from the edges and the
            // centre.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                Image(
                    painterResource(id = R.drawable.img_network_error),
                    contentDescription = "network Icon",
                    modifier = Modifier.padding(top = 4.sdp)
                )

                Box(Modifier) {}
                Image(
                    painterResource(id = R.drawable.icon_close),
                    contentDescription = "Close icon",
                    modifier = Modifier
                        .clickable { onAction() },
                )
            }

            Text(
                stringResource(R.string.network_connect_error),
                color = Color.Black,
                modifier = Modifier.padding(top = 20.sdp),
                fontSize = 20.ssp,
                fontWeight = FontWeight.SemiBold
            )
            // Longer text stops after two lines; no overflow is set, so it is clipped rather than
            // ellipsized.
            Text(
                text = stringResource(id = R.string.network_connect_ask),
                color = Color(0xFF8798A9),
                fontSize = 16.ssp,
                fontWeight = FontWeight.Medium,
                maxLines = 2,
                modifier = Modifier.padding(top = 6.sdp)
            )

            // Padding comes before height, background and clickable, so the 36 and 24 sdp margins
            // stay outside the black 56 sdp button and do not respond to taps.
            Box(
                Modifier.fillMaxWidth()
                    .padding(top = 36.sdp, bottom = 24.sdp)
                    .height(56.sdp)
                    .background(Color.Black, RoundedCornerShape(16.sdp))
                    .clickable { onAction() }


            ) {
                Text(
                    stringResource(id = R.string.network_refresh),
                    fontSize = 18.ssp,
                    modifier = Modifier.padding(vertical = 15.sdp).align(Alignment.Center),
                    color = Color.White,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                )
            }

            // A Spacer with only padding adds 16 sdp of empty space below the button.
            Spacer(Modifier.padding(bottom = 16.sdp))

        }

    }
}
}
