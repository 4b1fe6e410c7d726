/*
 * Clears the view model's loading flag whatever the throwable, so one call fits both normal
 * completion and failure.
 */
package app.distance.gps

import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceViewModel
import kotlinx.coroutines.flow.FlowCollector

public class LoadingOffCoroutine(private val viewModel: AddDistanceViewModel) {
    public suspend operator fun invoke(collector: FlowCollector<*>, throwable: Throwable?) {
        viewModel.setLoading(false)
    }
}
