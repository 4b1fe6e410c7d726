package app.shortcut

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Runs the click once and ignores further clicks until the debounce time has passed
internal class DismissClickAction(
    private val animateHintF: Boolean,
    private val dismissHintF: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val backPressDebounce: Long,
    private val onDismiss: () -> Unit,
): () -> Unit {
    /**
     * Clicks do nothing while the flag is false. Otherwise the flag is cleared and onDismiss runs,
     * then the flag is set again after backPressDebounce ms.
     */
    override fun invoke() {
        if (animateHintF) {
            dismissHintF(false)
            onDismiss()
            scope.launch {
                delay(backPressDebounce)
                dismissHintF(true)
            }
        }
    }
}
