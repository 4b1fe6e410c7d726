package app.ui.dimension

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/** The name the permission sheets use for the screen-scaled font size of Dimensions.kt. */
@Composable
fun Int.spToPx(): TextUnit = scaledSp(this)

/** The property form of [scaledDp] that the profile sheet uses (20.scaledDp). */
val Int.scaledDp: Dp
    @Composable get() = scaledDp(this)

/** The property form of [scaledSp] that the profile sheet uses (20.scaledSp). */
val Int.scaledSp: TextUnit
    @Composable get() = scaledSp(this)
