package ui.theme

import K0.j_2
import K0.q_2
import K0.A_2
import K0.r_2

import M.H3_2

import cc.m_2

object IconDefaults {

    /**
     * The five entries differ only in id and A_2 member, and each passes 12.
     */
    val navigationIcons = H3_2(
        r_2(
            m_2.c(
                arrayOf<j_2>(
                    q_2.a(2131296259, A_2.z, 12),
                    q_2.a(2131296258, A_2.A, 12),
                    q_2.a(2131296260, A_2.B, 12),
                    q_2.a(2131296257, A_2.C_3, 12),
                    q_2.a(2131296256, A_2.D, 12)
                )
            )
        ),
        16382
    )
}
