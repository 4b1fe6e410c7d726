package app.ui.geometry

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpRect

/** The same rectangle in dp (the masks place their highlight boxes with it). */
fun Rect.toDpRect(density: Density): DpRect =
    with(density) { DpRect(left.toDp(), top.toDp(), right.toDp(), bottom.toDp()) }
