package fendedor.ios.widget.topwidgets.ui.activity

import F0.C_2
import F0.u_2
import M.G3_2
import Q.k_2
import Q.z_2
import kotlin.jvm.internal.Lambda

class ShortCutThemeContainer(@JvmField val activity: ShortCutTransparentActivity) :
    Lambda<Unit>(2), Function2<k_2, Int, Unit> {

    override fun invoke(composer: k_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.w()
        } else {
            val textStyleLocal = G3_2.a_5
            // Copies the value read for textStyleLocal via C_2.a with a new u_2(); 16252927 is
            // passed through unchanged.
            val providedStyle = textStyleLocal.b(
                C_2.a(composer.s(textStyleLocal) as C_2, 0L, 0L, null, null, 0L, 0, 0L, u_2(), null, 0, 16252927)
            )
            // -1079806796 is used only here; the other containers pass different numbers.
            z_2.a(providedStyle, Y.b_2.b(composer, -1079806796, ShortCutPopupContent(activity)), composer, 48)
        }
    }
}
