package placeholder

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A flat stand-in shown while content is not ready: [color] at low alpha, corners of [cornerRadius] dp. */
fun Modifier.loadingPlaceholder(cornerRadius: Int, color: Color): Modifier =
    background(color.copy(alpha = 0.2f), RoundedCornerShape(cornerRadius.dp))
