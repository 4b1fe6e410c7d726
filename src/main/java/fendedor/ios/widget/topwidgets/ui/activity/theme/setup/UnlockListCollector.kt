/*
 * Stores a received list of theme entries as the UI state's missing predefined icons, replacing
 * the previous list.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import app.syneno.ThemeListEntry
import kotlinx.coroutines.flow.update

class UnlockListCollector(
    private val viewModel: SyneNoViewModel
) {
    suspend operator fun invoke(items: List<ThemeListEntry>) {
        viewModel.uiState.update {
            it.copy(missingPredefineIcons = items)
        }
    }
}
