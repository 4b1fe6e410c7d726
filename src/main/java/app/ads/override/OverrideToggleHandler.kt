/*
 * Handles the override switch. Turning it on launches a snackbar in scope, and turning it off
 * dismisses the one currently shown.
 */
package app.ads.override

import app.widget2.WidgetSnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import preferences.PreferenceStore

internal class OverrideToggleHandler(
    private val scope: CoroutineScope,
    private val dialog: WidgetSnackbarHostState?,
    private val viewModel: OverrideViewModel,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        if (checked) {
            scope.launch {
                RemoteConfigOverrideDialogTask(dialog).run()
            }
        } else {
            dialog?.currentState?.dismiss()
        }
        // The value is saved and applied at once, without waiting for the launched snackbar; a
        // null dialog only skips the message.
        PreferenceStore.putBoolean(viewModel.overrideRepository.prefs, "v1_usp_dof", checked)
        viewModel.uiStateFlow.update { state -> state.copy(isOverride = checked) }
    }
}
