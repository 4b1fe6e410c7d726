package app.permission

import kotlin.jvm.internal.Lambda

/**
 * Composable body taking scope, composer and changed flags; scope and changed are never read
 */
internal class ButtonLabelContent(val label: String): Lambda<Unit>(3), (C.H0_2, Q.k_2?, Int) -> Unit {
    override fun invoke(scope: C.H0_2, composer: Q.k_2?, changed: Int) {
        // Label text at 18sp with the bold weight; composer and flags are passed explicitly
        M.G3_2.b(
            label, null, 0L, M.u1_2.e(18), null, K0.A_2.C_3, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, 199680, 0, 131030
        )
    }
}
