/*
 * Builds a clickable modifier that throttles language-change clicks. It remembers a coroutine
 * scope and a Boolean enabled state across recompositions. From these it builds a
 * `LanguageClickAction` and attaches it as the click handler. A click sets the state to false, and
 * 300 ms later it is set back to true. Because the state is read here, each change recomposes and
 * produces a new action holding the current value.
 */
package app.settings.ui

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import fendedor.ios.widget.topwidgets.ui.activity.setting.SettingViewModel

class ThrottleModifierFactory(private val onLanguageChange: (SettingViewModel.Action) -> Unit) :
    (Modifier, Composer, Int) -> Modifier {

    override fun invoke(
        p1: Modifier,
        p2: Composer,
        p3: Int
    ): Modifier {
        ComposeLambdaInvoker.start(p3, p1, "\$this\$composed", p2, 122179679)
        // remembered coroutine scope, created on first composition
        val rememberedScope = ComposerGroups.startGroupsAndGetRemembered(p2, 773894976, -492369756)
        // Only the first composition finds `Composer.Empty`, so the scope is created once. Later
        // passes reuse it, and a pending re-enable coroutine keeps running.
        val holder = if (rememberedScope == Composer.Empty) {
            CoroutineScopeRemember.remember(LocalContextHelper.createScope(p2), p2)
        } else {
            rememberedScope
        }
        p2.endReplaceableGroup()
        p2.endReplaceableGroup()
        val scope = (holder as RememberedScopeHolder).coroutineScope
        // remembered "enabled" state, initially true
        var rememberedState = ComposerGroup.startGroupAndGetRemembered(-655249572, p2)
        // Storing the state keeps one object across recompositions. Without this, every pass would
        // reset enabled to true and the throttle would be lost.
        if (rememberedState == Composer.Empty) {
            rememberedState = mutableStateOf(true, structuralEqualityPolicy())
            p2.updateRememberedValue(rememberedState)
        }
        @Suppress("UNCHECKED_CAST")
        val state = rememberedState as MutableState<Boolean>
        p2.endReplaceableGroup()
        val enabled = state.value
        // The second component is the setter, which lets the delayed coroutine write true back.
        val setEnabled = state.component2()
        // Example: a click at 0 ms disables the item, clicks before 300 ms are ignored, and from
        // 300 ms it accepts clicks again.
        val delayMillis = 300L
        val resultAction = LanguageClickAction(
            enabled,
            setEnabled,
            scope,
            delayMillis,
            onLanguageChange
        )
        // The modifier itself is always enabled with no label or role; throttling happens only
        // inside the action.
        val modifier = p1.clickable(
            true,
            null,
            null,
            resultAction
        )
        p2.endReplaceableGroup()
        return modifier
    }
}
