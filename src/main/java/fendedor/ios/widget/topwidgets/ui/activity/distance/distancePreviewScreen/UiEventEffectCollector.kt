/*
 * Turns view model events into navigation: a NavigateUp event calls the add/update callback when
 * it marks a widget update, and plain navigate-up otherwise.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for [AddDistanceViewModel.events].
 */
internal class UiEventEffectCollector(
    private val viewModel: AddDistanceViewModel,
    private val onAddOrUpdateWidget: () -> Unit,
    private val onNavigateUp: () -> Unit,
) : FlowCollector<AddDistanceViewModel.UiEvent> {
    override suspend fun emit(value: AddDistanceViewModel.UiEvent) {
        val state = viewModel.uiState.value
        // Any other event type passes through with no action.
        if (value is AddDistanceViewModel.UiEvent.NavigateUp) {
            if (value.isUpdateWidget) {
                onAddOrUpdateWidget()
            } else {
                onNavigateUp()
            }
        }
    }
}
