package app.ui.dimension

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/*
 * Other names the recovered callers use for the screen-scaled sizes of Dimensions.kt. Despite
 * their names, dpToPx and getDimensionInComposition give a scaled Dp (callers pass it to size,
 * padding and shapes).
 */

@Composable
fun dpToPx(value: Int): Dp = scaledDp(value)

@JvmName("intDpToPx")
@Composable
fun Int.dpToPx(): Dp = scaledDp(this)

fun Int.dpToPx(context: Context): Dp = contextScaledDp(this, context)

@Composable
fun getDimensionInComposition(value: Int): Dp = scaledDp(value)

@JvmName("intGetDimensionInComposition")
@Composable
fun Int.getDimensionInComposition(): Dp = scaledDp(this)

fun Int.scaledDp(context: Context): Dp = contextScaledDp(this, context)

val Int.ssp: TextUnit
    @Composable get() = scaledSp(this)
