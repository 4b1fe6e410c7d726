/*
 * Throttled submit handler. When enabled, it reports false, fills an empty name with a default,
 * and passes config, the name and the trimmed avatar text to onSubmit. It re-enables after
 * delayMillis.
 */
package app.permission

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SubmitAction(
    private val enabled: Boolean,
    private val onResult: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val delayMillis: Long,
    private val onSubmit: (PurchaseInfo, String, String) -> Unit,
    private val config: PurchaseInfo,
    private val nameState: MutableState<String>,
    private val avatarState: MutableState<TextFieldValue>
) : () -> Unit {
    override fun invoke() {
        if (enabled) {
            onResult(false)
            // Only an exactly empty name is replaced, so a name of spaces passes through. The
            // default is written back into nameState rather than only sent on.
            if (nameState.value.isEmpty()) {
                nameState.value = "DEFAULT_BOY"
            }
            // Only the avatar text is trimmed of surrounding whitespace; the name goes out as
            // stored.
            onSubmit(
                config,
                nameState.value,
                avatarState.value.annotatedString.text.trim().toString()
            )
            scope.launch { throttleFirstClickContinuation(delayMillis, onResult) }
        }
    }
}
