/*
 * Applies the same check as ProfileAllowClickCollector: when canCloseProfile is true it dismisses
 * the services provider's value, ignoring the collector and the error passed in.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

import kotlinx.coroutines.flow.FlowCollector

class ProfileAllowClickErrorCollector(
    val activity: AddDistanceActivity
) : suspend (FlowCollector<*>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable?) {
        if (activity.viewModel.uiState.value.canCloseProfile) {
            activity.servicesProvider.value.dismissSafely()
        }
    }
}
