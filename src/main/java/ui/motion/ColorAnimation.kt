/*
 * Composable that animates toward targetValue through x.h_2.d, using a converter pair that maps
 * the value to a four-component s_2 vector and back.
 */
package ui.motion

import Q.r1_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import i0.b0_2
import x.d0_2
import x.m_2
import x.n_2
import x.t0_2

val defaultSpec: d0_2<b0_2> = n_2.b(0.0f, null, 7)

@Composable
fun animateColor(
    targetValue: Long,
    animationSpec: m_2<b0_2> = defaultSpec,
    label: String = "ColorAnimation",
): r1_2<b0_2> {

    // Keyed on b0_2.f(targetValue), so the converter pair is rebuilt only when that result
    // changes, not on each recomposition.
    val converter = remember(b0_2.f(targetValue)) {
        t0_2(
            ColorToVectorConverter.converter,
            VectorToColorConverter(
                b0_2.f(targetValue)
            )
        )
    }

    return x.h_2.d(
        b0_2(targetValue),
        converter,
        animationSpec,
        null,
        label,
        null,
    )
}
