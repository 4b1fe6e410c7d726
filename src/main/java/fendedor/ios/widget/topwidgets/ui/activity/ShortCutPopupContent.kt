package fendedor.ios.widget.topwidgets.ui.activity

import Q.k_2
import Z0.z_2
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import i0.b0_2
import i0.v0_2
import kotlin.jvm.internal.Lambda
import app.shortcut.SemanticsListLambda
import app.shortcut.ShortCutContent

class ShortCutPopupContent(@JvmField val activity: ShortCutTransparentActivity) : Lambda<Unit>(2), Function2<k_2, Int, Unit> {

    override fun invoke(composer: k_2, changed: Int) {
        // 0xb masks bits 0, 1 and 3 of changed; a result of 2 with r() true takes the w() branch
        // and skips building content.
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.w()
        } else {
            val modifier = androidx.compose.foundation.layout.g_2.d(Modifier.background(b0_2.g, v0_2.a), 1.0f)
            // Closed by the G at the end; the three inner e calls each have their own G, so add or
            // remove them in pairs.
            composer.e(-270267587)
            composer.e(-3687241)
            var rememberedScope = composer.f()
            val empty = k_2.a_2.a
            // Built only when f() returns the k_2.a_2.a value; later passes reuse the stored
            // object. The popup and dismiss states follow the same pattern.
            if (rememberedScope === empty) {
                rememberedScope = z_2()
                composer.B(rememberedScope)
            }
            composer.G()
            val coroutineScope = rememberedScope as z_2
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
            val (measurePolicy, onFinish) = Z0.n_2.b(popupState, dismissState as Q.l0_2<Boolean>, coroutineScope, composer)
            v0.t_2.a(
                D0.o_2.a(modifier, false, SemanticsListLambda(coroutineScope, 0)),
                Y.b_2.b(composer, -819894182, ShortCutContent(popupState, onFinish, activity)),
                measurePolicy,
                composer,
                48,
                0
            )
            composer.G()
        }
    }
}
