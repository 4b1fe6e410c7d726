/*
 * Builds the intro as a full-screen overlay: an outer dimmed box that handles taps, and a centred
 * card inside it. The card has no click of its own, so a tap on it outside the button reaches the
 * box's click and dismisses the intro just like a tap on the scrim.
 */
package app.permission

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fendedor.ios.widget.topwidgets.R

/**
 * The intro of the Themes tab drawn over the Widgets tab for a new user: a scrim below the top
 * bar ([topPadding] dp) with a card. The button opens the themes (onConfirm); a tap on the scrim
 * only closes the intro (onDismiss).
 */
@Composable
fun ThemeIntro(topPadding: Int, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // padding comes before background and clickable, so the strip above topPadding is neither
    // dimmed nor handled by this click.
    Box(
        Modifier
            .fillMaxSize()
            .padding(top = topPadding.dp)
            .background(Color.Black.copy(alpha = 0.5f))
            .clickable(remember { MutableInteractionSource() }, indication = null, onClick = onDismiss),
        contentAlignment = Alignment.Center,
    ) {
        // The order of modifiers matters here. The first 24 padding is the card's margin from the
        // scrim's edges, the background is drawn inside that margin, and the 20 padding after it
        // is the card's inner spacing.
        Column(
            Modifier
                .padding(24.dp)
                .fillMaxWidth()
                .background(MaterialTheme.colors.surface, RoundedCornerShape(16.dp))
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(stringResource(R.string.home_theme_intro_title), fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Text(stringResource(R.string.home_theme_intro_text), fontSize = 14.sp)
            // The button consumes its own tap, so only onConfirm runs; this code does not also
            // call onDismiss.
            Button(onClick = onConfirm, shape = RoundedCornerShape(20.dp)) {
                Text(stringResource(R.string.home_theme_intro_confirm))
            }
        }
    }
}
