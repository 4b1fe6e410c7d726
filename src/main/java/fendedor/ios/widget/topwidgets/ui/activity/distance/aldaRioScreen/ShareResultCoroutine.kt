/*
 * Reacts to a share result: on success it clears the share code and shows the friend-code entry
 * event; on failure it clears share info instead.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import android.util.Log

class ShareResultCoroutine(
    private val viewModel: AldaRioViewModel,
) {
    suspend operator fun invoke(result: AldaRioViewModel.UiEffect.ShareResult) {
        if (result.success) {
            Log.d("AldaRioScreen", "shareCode: ${result.code}")
            viewModel.setShareCode(null)

            viewModel.showEvent(AldaRioViewModel.UiEvent.ENTER_FRIEND_CODE)
        } else {
            viewModel.clearShareInfoAlt(null)
        }
    }
}
