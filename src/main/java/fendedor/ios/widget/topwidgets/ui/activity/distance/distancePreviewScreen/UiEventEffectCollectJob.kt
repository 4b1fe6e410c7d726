/*
 * Collects the view model's events into a UiEventEffectCollector inside UiEventEffect's coroutine;
 * run returns only when the flow completes or that coroutine is cancelled.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

/**
 * Collects the view model's UI events for [UiEventEffect].
 */
internal class UiEventEffectCollectJob(
    private val viewModel: AddDistanceViewModel,
    private val onAddOrUpdateWidget: () -> Unit,
    private val onNavigateUp: () -> Unit,
) {
    suspend fun run() {
        viewModel.events.collect(UiEventEffectCollector(viewModel, onAddOrUpdateWidget, onNavigateUp))
    }
}
