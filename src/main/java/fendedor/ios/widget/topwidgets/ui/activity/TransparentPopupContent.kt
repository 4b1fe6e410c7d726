/*
 * The composable body of the transparent activity's popup, written directly against the composer.
 * It keeps three objects across calls: a scope, a popup state and a dismiss flag that starts
 * false. From these it derives a measure policy and a finish callback, then lays out
 * TransparentContent with that policy.
 */
package fendedor.ios.widget.topwidgets.ui.activity

import Q.k_2
import Z0.z_2
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import popup.TransparentContent
import popup.TransparentSemantics

class TransparentPopupContent(@JvmField val activity: TransparentActivity) :
    Lambda<Unit>(2), Function2<k_2, Int, Unit> {

    override fun invoke(composer: k_2, changed: Int) {
        // Example: changed = 2 gives 2 and 0xb = 2, so if composer.r() is true, only w() runs.
        // changed = 3 gives 3, so the body runs.
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.w()
        } else {
            val modifier = androidx.compose.foundation.layout.g_2.d(Modifier.background(i0.b0_2.g, i0.v0_2.a), 1.0f)
            composer.e(-270267587)
            composer.e(-3687241)
            // All three lookups follow the same steps. The stored value is reused unless it is the
            // empty marker; in that case a new object is built and passed to composer.B.
            var rememberedScope = composer.f()
            val empty = k_2.a_2.a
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
                D0.o_2.a(modifier, false, TransparentSemantics(coroutineScope)),
                Y.b_2.b(composer, -819894182, TransparentContent(popupState, onFinish, activity)),
                measurePolicy,
                composer,
                48,
                0
            )
            // Closes the group opened by e(-270267587); each inner e(-3687241) is already closed
            // by its own G call.
            composer.G()
        }
    }
}
