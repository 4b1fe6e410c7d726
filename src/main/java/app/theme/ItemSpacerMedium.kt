/*
 * Inserts a vertical gap of 16 scaled dp, the same height as ItemSpacerLarge, so both spacers
 * render alike.
 */
package app.theme

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.dimension.scaledDp

@Composable
fun ItemSpacerMedium() {
    Spacer(
        modifier = Modifier.height(scaledDp(16)) // espacio grande
    )
}
