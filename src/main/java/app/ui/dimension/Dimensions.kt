package app.ui.dimension

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/*
 * Screen-scaled sizes. A value n of 1..500 reads the x_dp_n dimension resource (which the
 * resource qualifiers scale with the screen width), as DimensionUtils.getDimensionForIndex does;
 * 0 and values outside that range are taken as plain dp.
 */

/** The scaled dp of [value] for [context]. */
fun contextScaledDp(value: Int, context: Context): Dp {
    if (value !in 1..500) return value.dp
    val res = context.resources
    val id = res.getIdentifier("x_dp_$value", "dimen", context.packageName)
    return if (id == 0) value.dp else (res.getDimension(id) / res.displayMetrics.density).dp
}

fun Int.toScaledDp(context: Context): Dp = contextScaledDp(this, context)

@Composable
fun scaledDp(value: Int): Dp = contextScaledDp(value, LocalContext.current)

@Composable
@JvmName("scaledDpOf")
fun Int.scaledDp(): Dp = scaledDp(this)

@Composable
fun scaledSp(value: Int): TextUnit = contextScaledDp(value, LocalContext.current).value.sp

@Composable
@JvmName("scaledSpOf")
fun Int.scaledSp(): TextUnit = scaledSp(this)

@Composable
fun flexDp(value: Int): Dp = scaledDp(value)

@Composable
fun adaptiveDp(value: Int): Dp = scaledDp(value)

@Composable
fun adaptiveSp(value: Int): TextUnit = scaledSp(value)

@Composable
@JvmName("adaptDpOf")
fun Int.adaptDp(): Dp = scaledDp(this)

@Composable
@JvmName("adaptSpOf")
fun Int.adaptSp(): TextUnit = scaledSp(this)

@Composable
@JvmName("dpToSpOf")
fun Int.dpToSp(): TextUnit = scaledSp(this)

val Int.sdp: Dp
    @Composable get() = scaledDp(this)
