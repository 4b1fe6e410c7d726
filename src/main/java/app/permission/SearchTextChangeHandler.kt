/*
 * Handles each edit from a text field: it can report focus, then checks the new text against a
 * regex before storing it in shared state and moving the cursor to the end. The stored textState
 * and cursorPosition are shared with the field that shows them, so a rejected edit leaves both
 * unchanged, and the field keeps its old text.
 */
package app.permission

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.internal.Lambda

class SearchTextChangeHandler(
    private val hint: String?,
    private val onFocus: () -> Unit,
    private val singleLine: Boolean,
    private val validator: Regex,
    private val onValueChange: (String, Boolean) -> Unit,
    private val textState: MutableState<TextFieldValue>,
    private val cursorPosition: MutableIntState
) : Lambda<Unit>(1), Function1<TextFieldValue, Unit> {
    override fun invoke(p1: TextFieldValue) {
        val inputText = p1.text
        // This runs before any other check, so non-empty input with a non-null hint calls onFocus
        // even when singleLine is true or the text is rejected.
        if (hint != null && inputText.length > 0) {
            onFocus()
        }
        // Only when singleLine is false are edits stored; when it is true, the new value is never
        // written to textState.
        if (!singleLine) {
            // Edits that change only the selection or composition, and leave the text the same,
            // are ignored.
            if (inputText != textState.value.text) {
                // matches needs the whole text to fit the regex, not just part of it.
                if (validator.matches(inputText)) {
                    // The selection is collapsed to the end, so the cursor always sits after the
                    // last character, whatever the input reported.
                    textState.value =
                        p1.copy(selection = TextRange(inputText.length, inputText.length))
                    cursorPosition.intValue = textState.value.text.length
                    // A complete six-character entry is submitted right away.
                    if (inputText.length == 6)
                        // The text is passed along with false; inputs shorter or longer than six
                        // characters are stored but not sent.
                        onValueChange(inputText, false)
                }
            }

        }
    }
}
