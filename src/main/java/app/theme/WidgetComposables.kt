/*
 * Holds composable lambdas made once through Y.a_2 with fixed keys: logo and tutorial content that
 * load drawable resources, a list-item lambda with an empty body, and a no-op lambda. Every lambda
 * with a body first masks changed with 0xb; when that gives 2 and composer.r() is true, it only
 * calls composer.w().
 */
package app.theme

import androidx.compose.ui.Modifier
import fendedor.ios.widget.topwidgets.R

object WidgetComposables {
    val logoContent: Y.a_2 =
        Y.a_2(-542890607, false) { composer: Q.k_2, changed: Int ->
            if ((changed and 0xb) == 2 && composer.r()) {
                composer.w()
            } else {
                M.n1_2.a(
                    C0.b_2.a(R.drawable.ic_widget_logo, composer),
                    "Widget Logo",
                    null,
                    i0.b0_2.h,
                    composer,
                    3128,
                    4
                )
            }
        }

    // The build icon content is created here but not kept.
    init {
        Y.a_2(635455805, false) { composer: Q.k_2, changed: Int ->
            if ((changed and 0xb) == 2 && composer.r()) {
                composer.w()
            } else {
                M.n1_2.b(
                    N.c_2.a(),
                    "Build Icon",
                    null,
                    0L,
                    composer,
                    48,
                    12
                )
            }
        }
    }

    val tutorialIconContent: Y.a_2 =
        Y.a_2(-1227765662, false) { composer: Q.k_2, changed: Int ->
            if ((changed and 0xb) == 2 && composer.r()) {
                composer.w()
            } else {
                // The fourth argument is read from composer.s(M.M_2.a_5).d() each time this branch
                // runs, and R.drawable.ic_help is loaded through C0.b_2.a.
                M.n1_2.a(
                    C0.b_2.a(R.drawable.ic_help, composer),
                    "Tutorial Icon",
                    androidx.compose.foundation.layout.g_2.l(Modifier, 24),
                    composer.s(M.M_2.a_5).d(),
                    composer,
                    440,
                    0
                )
            }
        }

    /**
     * Takes a List along with the composer and changed, and its body is empty.
     */
    val listItemContent: Y.a_2 =
        Y.a_2(-1167645702, false) { list: List<*>, composer: Q.k_2, changed: Int ->
        }

    val noOpContent: Y.a_2 =
        Y.a_2(1566796217, false) { composer: Q.k_2, changed: Int ->
            if ((changed and 0xb) == 2 && composer.r()) {
                // Outside the composer.w() path, this lambda emits nothing.
                composer.w()
            }
        }
}
