/*
 * Renders the override Switch for a top bar. Its checked state follows isOverride in the observed
 * UI state, and each change goes to an OverrideToggleHandler, which saves the value and updates
 * that same state.
 */
package app.ads.override

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.widget2.WidgetSnackbarHostState
import kotlinx.coroutines.CoroutineScope

internal class OverrideSwitchTopBar(
    private val visibleState: State<OverrideViewModel.UiState>,
    private val scope: CoroutineScope,
    private val dialog: WidgetSnackbarHostState?,
    private val viewModel: OverrideViewModel,
) {
    @Composable
    operator fun invoke(context: RowScope) {
        Switch(
            checked = visibleState.value.isOverride,
            onCheckedChange = OverrideToggleHandler(
                scope, dialog, viewModel
            )
        )
    }
}
