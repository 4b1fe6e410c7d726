/*
 * Result of a DisposableEffect. When the effect is disposed, it clears focus without forcing it
 * and hides the software keyboard if a controller was supplied.
 */
package app.permission

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

class DisposableObserver(
    @JvmField val focusManager: FocusManager,
    @JvmField val keyboardController: SoftwareKeyboardController?
) : DisposableEffectResult {
    override fun dispose() {
        focusManager.clearFocus(false)
        keyboardController?.hide()
    }
}
