package app.aldario.flow

import fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen.AldaRioViewModel

class DeleteFriendHideLoadingContinuation(
    val viewModel: AldaRioViewModel
) : suspend (Cc.h_2<*>, Throwable?) -> Unit {

    /**
     * Clears loading whatever the error is, so failures also hide it.
     */
    override suspend fun invoke(collector: Cc.h_2<*>, error: Throwable?) {
        AldaRioViewModel.setLoading(viewModel, false)
    }
}
