/*
 * Inserts a vertical gap of 16 scaled dp between list items, sized through scaledDp instead of a
 * fixed dp value.
 */
package app.theme

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.dimension.scaledDp

@Composable
fun ItemSpacerLarge() {
    Spacer(
        modifier = Modifier.height(scaledDp(16)) // espacio grande
    )
}
