package clipping

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import app.ui.dimension.scaledDp

/** Clips to corners rounded by [radius] screen-scaled dp. */
fun Modifier.roundedClip(radius: Int): Modifier = composed {
    clip(RoundedCornerShape(scaledDp(radius)))
}
