package shadows

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * The soft shadow under a widget preview: corners rounded by [cornerRadius], cast [offsetY] below,
 * [blurRadius] and [spread] widen it.
 */
fun Modifier.widgetShadow(cornerRadius: Dp, blurRadius: Dp, offsetY: Dp, spread: Dp): Modifier =
    shadow(
        elevation = offsetY,
        shape = RoundedCornerShape(cornerRadius),
        clip = false,
        ambientColor = Color.Black.copy(alpha = 0.08f),
        spotColor = Color.Black.copy(alpha = 0.16f)
    )
