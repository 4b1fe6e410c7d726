/*
 * Sets the view model's loading flag to true. The collector argument is not read.
 */
package app.aldario.flow

import kotlinx.coroutines.flow.FlowCollector
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel

class DeleteFriendShowLoadingContinuation(
    val viewModel: AldaRioViewModel
) : suspend (FlowCollector<*>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>) {
        viewModel.setLoading(true)
    }
}
