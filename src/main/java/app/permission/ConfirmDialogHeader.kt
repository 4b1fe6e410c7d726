/*
 * Draws a full-width white strip with a small rounded grey bar centred in it.
 */
package app.permission

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import app.ui.dimension.scaledDp

/** The confirm sheet's top edge, pinned over the scrolling body: the sheet's handle. */
@Composable
internal fun ConfirmDialogHeader() {
    // The white fill hides body content scrolling under the pinned header. Its height is 12 above,
    // plus the 4-high bar, plus 12 below.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(vertical = scaledDp(12)),
        contentAlignment = Alignment.Center,
    ) {
        // RoundedCornerShape(50) is in percent, so the 4-high bar gets fully round ends.
        Box(
            modifier = Modifier
                .size(width = scaledDp(36), height = scaledDp(4))
                .clip(RoundedCornerShape(50))
                .background(Color(0x33000000))
        )
    }
}
