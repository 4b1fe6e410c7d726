/*
 * Inverts isPinAppWidgetSupported in the view model's ui state; update retries the copy if another
 * writer changed the state in between.
 */
package app.theme

import kotlinx.coroutines.flow.update

class ToggleFlagState(
    private val stateHolder: MyViewModel,
) : () -> Unit {

    override fun invoke() {
        stateHolder.uiState.update { state ->
            state.copy(isPinAppWidgetSupported = !state.isPinAppWidgetSupported)
        }
    }
}
