/*
 * Flow completion handler that dismisses the services provider's value when the UI state's
 * canCloseProfile is true; the collector and any error are ignored.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import kotlinx.coroutines.flow.FlowCollector

class ProfileAllowClickCollector(
    val activity: AddDistanceActivity
) : suspend (FlowCollector<*>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable?) {
        if (activity.viewModel.uiState.value.canCloseProfile) {
            activity.servicesProvider.value.dismissSafely()
        }
    }
}
