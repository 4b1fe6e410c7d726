/*
 * Makes a text field respond to taps without a ripple. A tap calls focusState.n(false) and then
 * keyboardController.a(). In an editable field it also moves the selection to cursorIndex. Further
 * taps are then ignored for 300 ms. Clickability is remembered per element: a tap sets it to
 * false, and a coroutine from the composition's scope sets it back to true.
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
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun Modifier.shortcutTextFieldModifier(
    interactionSource: MutableInteractionSource,
    focusState: g0.i_2,
    keyboardController: g0.r_2,
    readOnly: Boolean,
    cursorIndex: Int,
    cursorState: Q.j0_2,
    textFieldValue: MutableState<TextFieldValue>
): Modifier = composed {
    val coroutineScope = rememberCoroutineScope()
    val (clickable, setClickable) = remember {
        mutableStateOf(true)
    }

    clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = true,
        onClick = {
            if (clickable) {
                setClickable(false)
                focusState.n(false)
                keyboardController.a()

                // Read-only fields skip the selection change but still go through the throttle.
                if (readOnly.not()) {
                    val selection = cursorState.G()
                    val textIndex = cursorIndex
                    // Move the selection to the clicked position when it differs from the current one
                    if (textIndex != selection) {
                        // The two checks below never both match, since an index inside the text is
                        // always less than its length. With text "abc", cursorIndex 1 selects
                        // range (1, 2), which covers "b". cursorIndex 3 gives a collapsed caret at
                        // (3, 3). cursorIndex 5 or -1 changes nothing. Each match also passes the
                        // index to cursorState.y.
                        val text = textFieldValue.value.text
                        val char = if (textIndex in text.indices) text[textIndex] else null
                        if (char != null) {
                            textFieldValue.value =
                                textFieldValue.value.copy(selection = TextRange(textIndex, textIndex + 1))
                            cursorState.y(textIndex)
                        }

                        if (textIndex == textFieldValue.value.text.length) {
                            textFieldValue.value =
                                textFieldValue.value.copy(selection = TextRange(textIndex, textIndex))
                            cursorState.y(textIndex)
                        }
                    }
                }
                coroutineScope.launch {
                    delay(300)
                    setClickable(true)
                }
            }
        }
    )
}
