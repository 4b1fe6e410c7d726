/*
 * Holds the system scroll friction and remembers a spline fling decay for the density read from
 * j0_2.e_4.current.
 */
package ui.motion

import android.view.ViewConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import x.y_2
import x.z_2
import y0.j0_2
import T0.d_2

val scrollFriction = ViewConfiguration.getScrollFriction()

/**
 * Documentation see [SplineFlingDecay]
 */
@Composable
fun rememberSplineDecay(): y_2 {
    val density: d_2 = j0_2.e_4.current
    // Rebuilt only when the density value changes.
    return remember(density.getDensity()) { z_2(SplineFlingDecay(density = density)) }
}
