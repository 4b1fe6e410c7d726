/*
 * Logs the failure under a fixed tag, then emits DownloadFailed so collectors see the failure
 * state.
 */
package app.theme.data

import fendedor.ios.widget.topwidgets.ui.activity.theme.preview.DownloadState
import kotlinx.coroutines.flow.FlowCollector
import app.vivo.ErrorLogger

internal suspend fun FlowCollector<DownloadState>.downloadErrorHandler(ex: Throwable) {
    ErrorLogger.log("dtucafg", ex)
    emit(DownloadState.DownloadFailed)
}
