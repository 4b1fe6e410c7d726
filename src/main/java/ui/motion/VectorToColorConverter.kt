/*
 * Turns an s_2 back into a b0_2: components b, c, d and a pass through uc.m_2.g with bounds [0,1],
 * [−0.5,0.5], [−0.5,0.5] and [0,1], are combined in g_2.t, then converted to colorSpace.
 */
package ui.motion

import i0.b0_2
import j0.c_2
import j0.g_2
import x.s_2

class VectorToColorConverter(val colorSpace: c_2) :
    (s_2) -> b0_2 {
    override fun invoke(vector: s_2): b0_2 {
        return b0_2(
            b0_2.a(
                M.h1_2.a(
                    uc.m_2.g(vector.b, 0.0f, 1.0f),
                    uc.m_2.g(vector.c, -0.5f, 0.5f),
                    uc.m_2.g(vector.d, -0.5f, 0.5f),
                    uc.m_2.g(vector.a, 0.0f, 1.0f),
                    g_2.t
                ),
                colorSpace
            )
        )
    }
}
