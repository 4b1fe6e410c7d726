package debugging

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

private val debugColors = listOf(Color.Red, Color.Green, Color.Blue, Color.Magenta, Color.Cyan)

/** In debug mode, outlines a layout of nesting [level] in its own colour; otherwise no change. */
fun debugModifier(level: Int, isDebug: Boolean): Modifier =
    if (isDebug) Modifier.border(1.dp, debugColors[level % debugColors.size]) else Modifier
