package app.ui.modifier

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import app.ui.dimension.scaledDp

/** A [color] background with corners rounded by [radius] screen-scaled dp. */
fun Modifier.roundedBackground(color: Color, radius: Int): Modifier = composed {
    background(color, RoundedCornerShape(scaledDp(radius)))
}

/** The same with the radius first. */
fun Modifier.roundedBackground(radius: Int, color: Color): Modifier = roundedBackground(color, radius)
