/*
 * Holds two composable lambdas for a friend-management tutorial hint, each wrapped in a Y.a_2
 * holder: an unfold icon and a hint-colored label. Each lambda first checks its changed bits. When
 * the mask matches and composer.r() is true, it only calls composer.w() and emits no content.
 */
package app.aldario.flow

import J.T_2
import M.G3_2
import M.L_2
import M.M_2
import M.n1_2
import ui.theme.ColorPalette
import com.fendedor.ios.widget.R

object TutorialComposables {

    val tutorialIconContent: Y.a_2 = Y.a_2(-2082066987, false, TutorialIconComposable)

    val tutorialLabelContent: Y.a_2 = Y.a_2(-675142261, false, TutorialLabelComposable)

    object TutorialIconComposable : Function2<Q.k_2, Int, Unit> {

        override fun invoke(composer: Q.k_2, changed: Int) {
            if ((changed and 0xb) == 2 && composer.r()) {
                composer.w()
            } else {
                // The painter is R.drawable.ic_unfold. "Tutorial Icon" is passed as the
                // description, with a modifier built from 24.
                val painter = C0.b_2.a(R.drawable.ic_unfold, composer)
                val tint = (composer.s(M_2.a_5) as L_2).d()
                n1_2.a(
                    painter,
                    "Tutorial Icon",
                    androidx.compose.foundation.layout.g_2.l(androidx.compose.ui.d_2.a_2.a, 24),
                    tint,
                    composer,
                    440,
                    0
                )
            }
        }
    }

    object TutorialLabelComposable : Function3<D.b_2, Q.k_2, Int, Unit> {

        override fun invoke(item: D.b_2, composer: Q.k_2, changed: Int) {
            // The label's check masks with 0x51 and compares against 16, where the icon's uses 0xb
            // and 2. It also takes an extra item argument that is never read.
            if ((changed and 0x51) == 16 && composer.r()) {
                composer.w()
            } else {
                // The text is the app_hint_tutorial_friend_manage string in
                // ColorPalette.hintTextColor. Its size comes from T_2.g(14), and its modifier is
                // built from T_2.e(8) in the second position.
                val title = C0.d_2.a(R.string.app_hint_tutorial_friend_manage, composer)
                val color = ColorPalette.hintTextColor
                val fontSize = T_2.g(14, composer)
                val fontWeight = K0.A_2.A
                G3_2.b(
                    title,
                    androidx.compose.foundation.layout.f_2.j(
                        androidx.compose.ui.d_2.a_2.a, 0.0f, T_2.e(8, composer), 0.0f, 0.0f, 13
                    ),
                    color, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 196992, 0, 131024
                )
            }
        }
    }
}
