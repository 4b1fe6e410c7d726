/*
 * Material Shapes set with 4dp rounded small and medium corners and square large corners.
 */
package ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

import androidx.compose.material.Shapes

object BorderStrokes {

    val borderStroke = Shapes(RoundedCornerShape(4f.dp), RoundedCornerShape(4f.dp), RoundedCornerShape(0f.dp))
}
