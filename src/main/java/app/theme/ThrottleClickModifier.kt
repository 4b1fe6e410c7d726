/*
 * Builds a composed Modifier whose click handler is a ThrottledClickAction3. The action holds
 * onClick, a remembered coroutine scope and a remembered Boolean state that starts true. The
 * state's current value and its setter are read on each pass and handed to the action, which
 * launches its delay in that scope.
 */
package app.theme

import androidx.compose.ui.Modifier
import groups.RememberGroup
import helpers.ComposedBlock
import helpers.RememberBlock
import kotlin.jvm.internal.Lambda
import scopes.CoroutineScopeHolder

class ThrottleClickModifier(private val onClick: () -> Unit) :
    Lambda<Modifier>(3), (Modifier, Q.k_2, Int) -> Modifier {

    // Clickable that ignores further clicks for 300 ms after a handled one.
    override fun invoke(modifier: Modifier, composer: Q.k_2, changed: Int): Modifier {
        ComposedBlock.start(changed, modifier, "\$this\$composed", composer, 122179679)
        val remembered = RememberBlock.start(composer, 773894976, -492369756)
        val empty = Q.k_2.a_2.a
        // The holder is created from Q.N_2.e(composer) only when RememberBlock.start returns
        // Q.k_2.a_2.a; otherwise the returned value is used, and its a field supplies the scope.
        val scopeHolder = if (remembered == empty) CoroutineScopeHolder.create(Q.N_2.e(composer), composer) else remembered
        composer.G()
        composer.G()
        val scope = (scopeHolder as Q.D_2).a
        var rememberedState = RememberGroup.next(-655249572, composer)
        if (rememberedState == empty) {
            rememberedState = O3.A_2.n(true, Q.u1_2.a)
            composer.B(rememberedState)
        }
        val enabledState = rememberedState as Q.l0_2<Boolean>
        composer.G()
        val enabled = enabledState.a0()
        val setEnabled = enabledState.f()
        val result = androidx.compose.foundation.d_2.c(
            modifier,
            true,
            null,
            null,
            ThrottledClickAction3(300L, onClick, setEnabled, scope, enabled)
        )
        composer.G()
        return result
    }
}
