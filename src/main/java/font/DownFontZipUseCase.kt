/*
 * Holds one font pack download's job and its state flow for observers. The state starts at Idle,
 * and whatever runs the download updates both.
 */
package font

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/** A font pack's download: its job and its state. */
class DownFontZipUseCase {
    sealed class DownloadState {
        data object Idle : DownloadState()
        data class Downloading(val percent: Int) : DownloadState()
        data class Done(val path: String) : DownloadState()
        data object Failed : DownloadState()
    }

    var downloadJob: Job? = null
    val state = MutableStateFlow<DownloadState>(DownloadState.Idle)
}
