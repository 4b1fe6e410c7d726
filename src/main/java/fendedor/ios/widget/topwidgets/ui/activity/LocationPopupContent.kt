package fendedor.ios.widget.topwidgets.ui.activity

import Q.k_2
import Z0.z_2
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import i0.b0_2
import i0.v0_2
import kotlin.jvm.internal.Lambda
import app.shortcut.PopupContent
import app.shortcut.SemanticsLambda

class LocationPopupContent(@JvmField val activity: LocationTransparentActivity) :
    Lambda<Unit>(2), Function2<k_2, Int, Unit> {

    override fun invoke(composer: k_2, changed: Int) {
        // 0xb keeps bits 0, 1 and 3 of changed; only a result of 2 with r() true takes the w()
        // branch instead of building content.
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.w()
        } else {
            val modifier = androidx.compose.foundation.layout.g_2.d(Modifier.background(b0_2.g, v0_2.a), 1.0f)
            // This e is closed by the final G; each e below has its own G, so keep the counts
            // equal.
            composer.e(-270267587)
            composer.e(-3687241)
            var rememberedMeasurer = composer.f()
            val empty = k_2.a_2.a
            // A new object is created only when f() returns the shared k_2.a_2.a value, otherwise
            // the earlier one is reused; the next two blocks repeat this.
            if (rememberedMeasurer === empty) {
                rememberedMeasurer = z_2()
                composer.B(rememberedMeasurer)
            }
            composer.G()
            val measurer = rememberedMeasurer as z_2
            composer.e(-3687241)
            var rememberedPopupState = composer.f()
            if (rememberedPopupState === empty) {
                rememberedPopupState = Z0.p_2()
                composer.B(rememberedPopupState)
            }
            composer.G()
            val popupState = rememberedPopupState as Z0.p_2
            composer.e(-3687241)
            var dismissState = composer.f()
            if (dismissState === empty) {
                dismissState = O3.A_2.n(false, Q.u1_2.a)
                composer.B(dismissState)
            }
            composer.G()
            val (policy, onClose) = Z0.n_2.b(popupState, dismissState as Q.l0_2<Boolean>, measurer, composer)
            v0.t_2.a(
                D0.o_2.a(modifier, false, SemanticsLambda(measurer, 0)),
                Y.b_2.b(composer, -819894182, PopupContent(popupState, onClose, activity)),
                policy,
                composer,
                48,
                0
            )
            composer.G()
        }
    }
}
