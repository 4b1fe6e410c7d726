/*
 * Lays out ThemeComposables with a measure policy from Z0.n_2.b. Three remembered objects are
 * built once and then reused: a Z0.z_2, a Z0.p_2 and a Boolean holder that starts at false. The
 * first also goes to ThemeSemanticsApplier, and the second goes with enabled to the content.
 */
package app.theme

import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ThemeContentScaffold(private val enabled: Boolean) : Lambda<Unit>(2), (Q.k_2, Int) -> Unit {
    // Constraint layout: remembers the measurer, the scope and the helper state, then lays out the content.
    override operator fun invoke(composer: Q.k_2, changed: Int) {
        // With changed = 2, 2 and 0xb is 2, so the composer.w() path is taken when composer.r()
        // holds; changed = 3 gives 3 and lays out normally.
        if ((changed and 0xb) == 2 && composer.r()) {
            composer.w()
        } else {
            composer.e(-270267587)
            val modifier = Modifier
            composer.e(-3687241)
            var remember = composer.f()
            val empty = Q.k_2.a_2.a
            // A new object is made and stored with composer.B only when composer.f() returns
            // Q.k_2.a_2.a; the two blocks below repeat this pattern.
            if (remember == empty) {
                remember = Z0.z_2()
                composer.B(remember)
            }
            composer.G()
            val measurer = remember as Z0.z_2
            composer.e(-3687241)
            var remember2 = composer.f()
            if (remember2 == empty) {
                remember2 = Z0.p_2()
                composer.B(remember2)
            }
            composer.G()
            val scope = remember2 as Z0.p_2
            composer.e(-3687241)
            var remember3 = composer.f()
            if (remember3 == empty) {
                remember3 = O3.A_2.n(false, Q.u1_2.a)
                composer.B(remember3)
            }
            composer.G()
            // The first element becomes the measure policy for v0.t_2.a, and the second element is
            // passed to ThemeComposables as onHelpersChanged.
            val measureResult = Z0.n_2.b(scope, remember3 as Q.l0_2<Boolean>, measurer, composer)
            val measurePolicy = measureResult.first
            val onHelpersChanged = measureResult.second
            v0.t_2.a(
                D0.o_2.a(modifier, false, ThemeSemanticsApplier(measurer)),
                Y.b_2.b(composer, -819894182, ThemeComposables(scope, onHelpersChanged, enabled)),
                measurePolicy,
                composer,
                48,
                0
            )
            composer.G()
        }
    }
}
