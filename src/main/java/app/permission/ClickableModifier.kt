/*
 * Adds a copy-on-tap click to any modifier, with no press indication. The composed block keeps its
 * own coroutine scope and a remembered flag that starts true. EnterClickAction gets both,
 * throttles taps for 300 ms, and hands text to onClick.
 */
package app.permission

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.ClickableModifier(
    interactionSource: MutableInteractionSource,
    onClick: (String) -> Unit,
    text: String,
    mutableState: MutableState<Boolean>
) = this.composed {
    val coroutine = rememberCoroutineScope()
    // Destructuring reads the state during composition, so each change recomposes this block and
    // rebuilds the handler with the current flag.
    val (clicked, setClicked) = remember { mutableStateOf(true) }
    // setClicked goes in as onEnter, so the handler can close and later reopen its own gate.
    this.clickable(
        interactionSource = interactionSource,
        enabled = true,
        indication = null,
        onClick = EnterClickAction(
            clicked = clicked,
            onEnter = setClicked,
            coroutine = coroutine,
            throttleTime = 300L,
            onCopy = onClick,
            autoEnterText = text,
            mutableState = mutableState
        ),
        onClickLabel = null,
        role = null
    )
}
