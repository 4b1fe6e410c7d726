/*
 * Builds a throttled click modifier with no ripple. On each composition it remembers a coroutine
 * scope and an enabled flag, then hands both to a ThrottledToggleAction, together with the logger,
 * view model, friend and caller's callback, and the action runs on each click. The action gets the
 * flag's current value plus a setter for it. The delay is fixed at 300 ms.
 */
package app.aldario.flow

import analytics.OneClickWrapper
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel
import dto.UserData

/**
 * Has the shape of a composed-modifier factory: a Modifier, the Composer and the changed bitmask
 * in, a modifier out.
 */
internal class ComposedClickModifier(
    private val interactionSource: MutableInteractionSource,
    private val eventLogger: OneClickWrapper,
    private val viewModel: AldaRioViewModel,
    private val friend: UserData<*>,
    private val onClick: (clicked: Boolean) -> Unit,
): Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        changed: Int
    ): Modifier {
        val componentScope = rememberCoroutineScope()
        // The flag survives recomposition. Writing it through onToggle triggers recomposition,
        // which builds a new action holding the new value, so each action sees a snapshot rather
        // than live state.
        var isClickAble by remember { mutableStateOf(true) }
        // The caller's interactionSource lets other UI observe presses on this element even though
        // nothing is drawn for them.
        return modifier.clickable(
                interactionSource = interactionSource,
                indication = null, // 去除水波纹
                enabled = true,
                onClickLabel = null,
                role = null,
                onClick = ThrottledToggleAction(
                    isClickAble = isClickAble,
                    onToggle = { isClickAble = it },
                    scope = componentScope,
                    delayTimeMillis = 300L,
                    eventLogger = eventLogger,
                    viewModel = viewModel,
                    friend = friend,
                    onClick = onClick
                )
            )
    }
}
