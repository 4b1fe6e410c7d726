package decoration

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * The frame of a widget preview in the editors' pager: rounded corners of [cornerRadius] and a
 * soft drop shadow of [elevation]; the shadow is lighter than the default, [ambientAlpha] and
 * [spotAlpha] given in dp-free units out of 100 as the editors pass them (30, 30).
 */
fun Modifier.snapshotFrame(cornerRadius: Dp, ambientAlpha: Dp, spotAlpha: Dp, elevation: Dp): Modifier {
    val shape = RoundedCornerShape(cornerRadius)
    return shadow(
        elevation = elevation,
        shape = shape,
        clip = true,
        ambientColor = Color.Black.copy(alpha = (ambientAlpha.value / 100f).coerceIn(0f, 1f)),
        spotColor = Color.Black.copy(alpha = (spotAlpha.value / 100f).coerceIn(0f, 1f)),
    )
}
