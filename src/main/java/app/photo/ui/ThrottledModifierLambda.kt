/*
 * Composed modifier factory that remembers a composition coroutine scope and a Boolean state
 * starting true. It passes the modifier, interactionSource and a ThrottleResetLambda with a 300 ms
 * delay to d_2.a. A click sets the state to false, recomposition builds a reset lambda with
 * enabled false, and the delayed coroutine sets the state to true again.
 */
package app.photo.ui

import B.InteractionSourceImpl
import B.MutableInteractionSource
import F7.ScopeRemembering
import H7.ComposedModifiers
import H7.RememberGroups
import O3.SnapshotStates
import Q.Composer
import Q.Effects
import Q.MutableState
import Q.ScopeCanceller
import Q.StructuralEqualityPolicy
import androidx.compose.foundation.d_2
import androidx.compose.ui.Modifier
import b3.GroupStarts
import app.functional.TriMapper
import pc.Lambda

/*
 * Clickable modifier that ignores further clicks for 300 ms after a click.
 */
class ThrottledModifierLambda(
    interactionSource: InteractionSourceImpl,
) : Lambda(3),
    TriMapper<Modifier, Composer, Int, Modifier> {

    @JvmField
    val interactionSource: MutableInteractionSource = interactionSource

    override fun invoke(
        p1: Modifier,
        p2: Composer,
        p3: Int,
    ): Modifier {
        val handler = p2
        ComposedModifiers.startComposed(p3, p1, "\$this\$composed", handler, 2062401162)
        val remembered = RememberGroups.startTwoAndRemember(handler, 773894976, -492369756)
        val empty = Composer.Companion.Empty
        // The scope is created only when nothing is remembered, so it survives recompositions and
        // a pending re-enable coroutine keeps running.
        val canceller = if (remembered === empty) {
            ScopeRemembering.rememberScope(Effects.createCompositionCoroutineScope(handler), handler)
        } else {
            remembered
        }
        handler.endReplaceableGroup()
        handler.endReplaceableGroup()
        val a2 = (canceller as ScopeCanceller).coroutineScope
        var state = GroupStarts.startRemembered(-655274436, handler)
        // The state is created once, set to true, and stored, so later compositions see the flag
        // as it was last set.
        if (state === empty) {
            state = SnapshotStates.mutableStateOf(true, StructuralEqualityPolicy.INSTANCE)
            handler.updateRememberedValue(state)
        }
        val enabledState = state as MutableState<Boolean>
        handler.endReplaceableGroup()
        // Reading the value here ties this modifier's recomposition to the flag, which lets the
        // disabled and enabled lambdas swap in.
        val booleanValue = enabledState.component1()
        val onChange = enabledState.component2()
        val resetLambda = ThrottleResetLambda(booleanValue, onChange, a2, 300L)
        val d_ = d_2.a(
            p1,
            interactionSource,
            null,
            true,
            null,
            null,
            resetLambda
        )
        handler.endReplaceableGroup()
        return d_
    }
}
