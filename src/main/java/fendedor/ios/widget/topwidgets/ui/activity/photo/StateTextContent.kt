/*
 * Renders the top bar with the edit-widget title from a composable invoke. Back navigation is
 * gated by a flag, and the action button's visibility comes from shared UI state.
 */
package fendedor.ios.widget.topwidgets.ui.activity.photo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import fendedor.ios.widget.topwidgets.R
import app.widget2.TopBarWithNavigation

class StateTextContent(
    private val onBack: () -> Unit,
    private val enabled: Boolean,
    private val onRetry: () -> Unit,
    private val uiState: State<AddPhotoViewModel.UiState>
) {
    @Composable operator fun invoke() {
        val title = stringResource(R.string.edit_widget)
        TopBarWithNavigation(
            showAction = uiState.value.isDebug,
            title = title,

            onNavigateUpClicked = { if (enabled) onBack() },

            onActionClicked = onRetry
        )
    }
}
