/*
 * Takes a share-info event and falls back to the view model's stored info when the event has none.
 * It records the info's code, then opens the clipboard prompt unless the info matches the current
 * code or sheetState.d() is true.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.aldaRioScreen

import logging.AppLogger

class ShareCodeCoroutine(
    private val viewModel: AldaRioViewModel,
    private val sheetState: M.Z1_2,
    private val uiState: Q.r1_2<AldaRioViewModel.AldaRioUiState>,
) {
    suspend operator fun invoke(event: AldaRioViewModel.UiEffect.ShareInfoEvent) {
        var info = event.info

        if (info == null) {
            info = viewModel.shareInfo
        }
        // This is also true when both sides are null, so an event with no info and no stored code
        // only clears and returns.
        if (info?.code == uiState.value.shareCode) {
            viewModel.clearShareInfo(null)
            return
        }

        if (info != null) {
            viewModel.setShareCode(info.code)
        }
        viewModel.clearShareInfo(null)
        AppLogger.log("shareinfo:$info")

        if (sheetState.d()) return

        val shareInfo = info ?: viewModel.shareInfo ?: return
        val shareCode = shareInfo.code
        AppLogger.e("tryShowClipboardPrompt: $shareCode")
        val deeplink = shareInfo.deeplink
        viewModel.launchClipboardPrompt(shareCode, deeplink)
        if (info == null) {
            viewModel.launchTryShowClipboardPrompt()
        }
    }
}
