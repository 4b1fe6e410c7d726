/*
 * Clears the current focus each time the soft keyboard changes from shown to hidden, by watching
 * the given IME visibility state as a flow launched in the receiver scope.
 */
package app.chooser

import logging.AppLogger

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

fun CoroutineScope.ChooseAppSheetEffect(
    imeVisible: State<Boolean>,
    focusManager: FocusManager
) {
    snapshotFlow { imeVisible.value }
        .drop(1)
        .distinctUntilChanged()
        .filter { imeVisible ->
            !imeVisible
        }.onEach {
            AppLogger.log("isImeVisible: $it")
            focusManager.clearFocus(false)
        }.launchIn(this)
}
