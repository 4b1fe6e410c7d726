/*
 * Inserts a vertical gap of 10 scaled dp, the shortest of the three item spacers.
 */
package app.theme

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.dimension.scaledDp

@Composable
fun ItemSpacerSmall() {
    Spacer(
        modifier = Modifier.height(scaledDp(10))
    )
}
