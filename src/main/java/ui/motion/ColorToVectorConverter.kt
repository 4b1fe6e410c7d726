/*
 * Turns a b0_2 into an s_2: its value goes through b0_2.a with g_2.t, and four components of the
 * result fill the vector.
 */
package ui.motion

import i0.b0_2
import j0.g_2
import x.s_2

class ColorToVectorConverter : (b0_2) -> s_2 {
    override fun invoke(color: b0_2): s_2 {
        val xyzIlluminantD50 = b0_2.a(color.a, g_2.t)
        return s_2(
            b0_2.d(xyzIlluminantD50),
            b0_2.h(xyzIlluminantD50),
            b0_2.g(xyzIlluminantD50),
            b0_2.e(xyzIlluminantD50)
        )
    }
    companion object {
        val converter = ColorToVectorConverter()
    }
}
