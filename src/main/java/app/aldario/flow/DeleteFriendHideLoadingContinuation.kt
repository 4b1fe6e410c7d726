/*
 * Sets the view model's loading flag to false. The collector and error arguments are ignored, so a
 * failed run clears the flag the same way as a successful one.
 */
package app.aldario.flow

import kotlinx.coroutines.flow.FlowCollector
import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel

class DeleteFriendHideLoadingContinuation(
    val viewModel: AldaRioViewModel
) : suspend (FlowCollector<*>, Throwable?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable?) {
        viewModel.setLoading(false)
    }
}
