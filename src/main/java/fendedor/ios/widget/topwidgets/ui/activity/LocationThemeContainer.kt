package fendedor.ios.widget.topwidgets.ui.activity

import F0.C_2
import F0.u_2
import M.G3_2
import Q.k_2
import Q.z_2
import kotlin.jvm.internal.Lambda

class LocationThemeContainer(@JvmField val activity: LocationTransparentActivity) :
    Lambda<Unit>(2), Function2<k_2, Int, Unit> {

    override fun invoke(composer: k_2, changed: Int) {
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.w()
        } else {
            val textStyleLocal = G3_2.a_5
            // The value read for textStyleLocal is copied through C_2.a with a fresh u_2();
            // 16252927 is passed on unchanged.
            val providedStyle = textStyleLocal.b(
                C_2.a(composer.s(textStyleLocal) as C_2, 0L, 0L, null, null, 0L, 0, 0L, u_2(), null, 0, 16252927)
            )
            // 1715694546 appears only here; each container passes its own number.
            z_2.a(providedStyle, Y.b_2.b(composer, 1715694546, LocationPopupContent(activity)), composer, 48)
        }
    }
}
