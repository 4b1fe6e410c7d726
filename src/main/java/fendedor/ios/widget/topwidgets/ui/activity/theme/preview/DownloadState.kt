/*
 * Models a theme download as not started, in progress with an integer progress value, succeeded
 * with the theme id, or failed.
 */
package fendedor.ios.widget.topwidgets.ui.activity.theme.preview

sealed interface DownloadState {

    data object UnDownload : DownloadState

    data class Downloading(val progress: Int) : DownloadState

    data class DownloadSuccess(val themeId: Long) : DownloadState

    data object DownloadFailed : DownloadState
}
