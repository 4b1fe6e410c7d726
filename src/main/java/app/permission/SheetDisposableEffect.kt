/*
 * Builds the body of a Compose disposable effect for a sheet. When invoked, it clears focus
 * without forcing unless openState currently reads Opened. It then returns a DisposableObserver
 * built from the same focus manager and keyboard controller, so the effect's cleanup works on
 * those objects.
 */
package app.permission

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.widget2.WidgetState

class SheetDisposableEffect(
    val focusManager: FocusManager,
    openState: MutableState<WidgetState>,
    val keyboardController: SoftwareKeyboardController
) : (DisposableEffectScope) -> DisposableObserver {
    /**
     * Keeps the constructor's mutable state only as read-only State, so this class reads it and
     * never writes it.
     */
    val openState: State<WidgetState> = openState

    override fun invoke(disposableEffect: DisposableEffectScope): DisposableObserver {
        if (openState.value != WidgetState.Opened) {
            focusManager.clearFocus(false)
        }
        return DisposableObserver(focusManager, keyboardController)
    }
}
