/*
 * Draws an editor's full-width action button with an optional centred warning line above it. A
 * Column stacks the warning over the button. Inside the button a Row lays out a spinner while
 * loading, then the label, then a small "AD" badge when showTip is set.
 */
package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.theme.ColorPalette

/**
 * The add/update button at the foot of an editor, with the warning line above it and the tip
 * badge on it. While [isLoading] the button shows progress and takes no clicks.
 */
@Composable
fun BottomActionBar(
    showWarning: Boolean,
    showTip: Boolean,
    isPremium: Boolean,
    buttonText: String,
    warningText: String,
    isLoading: Boolean,
    onClick: () -> Unit,
    enabled: Boolean = true,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The warning line is drawn only when showWarning is set. warningText is shown as given,
        // even when empty.
        if (showWarning) {
            Text(
                text = warningText,
                modifier = Modifier.padding(bottom = 8.dp),
                color = ColorPalette.onSurface,
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
            )
        }
        // Taps during loading are dropped inside the click lambda, so the button keeps its enabled
        // colours. Only enabled greys it out and blocks every tap.
        Button(
            onClick = { if (!isLoading) onClick() },
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp),
            enabled = enabled,
            shape = RoundedCornerShape(26.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Black, contentColor = Color.White),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (isLoading) {
                    // The 4dp end padding sits inside the 18dp box. That leaves a 14dp-wide ring
                    // and a 4dp gap before the label.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(18.dp)
                            .padding(end = 4.dp),
                        color = Color.White,
                        strokeWidth = 2.dp,
                    )
                }
                // The label is always drawn, next to the spinner while loading.
                Text(text = buttonText, fontSize = 16.sp, fontWeight = FontWeight.Medium)
                if (showTip) {
                    // The badge follows the label after a 6dp gap, in the palette's primary
                    // colour.
                    Text(
                        text = "AD",
                        modifier = Modifier.padding(start = 6.dp),
                        color = ColorPalette.primary,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
    }
}
