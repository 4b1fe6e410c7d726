package dimens

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import app.ui.dimension.scaledDp
import app.ui.dimension.scaledSp

/** Screen-scaled dp of this value (see app.ui.dimension). */
@Composable
fun Int.adaptiveDp(): Dp = scaledDp(this)

/** Screen-scaled sp of this value (see app.ui.dimension). */
@Composable
fun Int.adaptiveSp(): TextUnit = scaledSp(this)
