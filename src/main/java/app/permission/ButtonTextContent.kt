/*
 * Picks one of three button labels from mode and style.submitIndex, resolves it through C0.d_2.a
 * with the composer, and passes the string with fixed numeric arguments to M.G3_2.b.
 */
package app.permission

import kotlin.jvm.internal.Lambda

internal class ButtonTextContent(
    private val mode: Int,
    private val style: TutorialType,
): Lambda<Unit>(3), (C.H0_2, Q.k_2?, Int) -> Unit {
    override fun invoke(scope: C.H0_2, composer: Q.k_2?, changed: Int) {
        // Branches are tried in order, so mode 0 always gives generate_share_code, even when
        // submitIndex is also 0; with submitIndex 2, mode 2 gives submit and mode 1 gives
        // regenerate_share_code.
        val text: String = C0.d_2.a(when (mode) {
            0 -> {
                R.string.generate_share_code
            }
            style.submitIndex -> {
                R.string.submit
            }
            else -> {
                R.string.regenerate_share_code
            }
        }, composer)
        M.G3_2.b(
            text, null, 0L, M.u1_2.e(18), null, K0.A_2.C_3, null, M.u1_2.e(0), null, null, 0L, 0, false, 0, 0,
            null, null, composer, 12782592, 0, 130902
        )
    }
}
