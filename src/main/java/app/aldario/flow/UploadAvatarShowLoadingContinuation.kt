package app.aldario.flow

import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel

class UploadAvatarShowLoadingContinuation(
    val viewModel: AldaRioViewModel
) : suspend (Cc.h_2<*>) -> Unit {

    /**
     * Turns the loading flag on; the collector argument is ignored.
     */
    override suspend fun invoke(collector: Cc.h_2<*>) {
        AldaRioViewModel.setLoading(viewModel, true)
    }
}
