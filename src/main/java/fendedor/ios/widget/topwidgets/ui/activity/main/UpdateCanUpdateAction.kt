/*
 * Sets canUpdate in the view model's UI state and keeps every other field as it is.
 */
package fendedor.ios.widget.topwidgets.ui.activity.main

import kotlinx.coroutines.flow.update

internal class UpdateCanUpdateAction(
    private val viewModel: HomeViewModel,
    private val canUpdate: Boolean
) {
    fun run() {
        viewModel.uiState.update { it.copy(canUpdate = canUpdate) }
    }
}
