/*
 * Sets the view model's loading flag to true, and does only that, whatever collector is passed in.
 */
package app.distance.gps

import fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen.AddDistanceViewModel
import kotlinx.coroutines.flow.FlowCollector

public class ShowLoadingOnCoroutine(private val viewModel: AddDistanceViewModel) {
    public suspend operator fun invoke(flowCollector: FlowCollector<*>) {
        viewModel.setLoading(true)
    }
}
